// Stand-in for the game's LocalPlayer: the player this client controls.
package net.minecraft.client.player;

import net.minecraft.world.entity.LivingEntity;

public class LocalPlayer extends LivingEntity {
    public void tick() {
    }
}
