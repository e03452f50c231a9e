// Stand-in for the game's LivingEntity: body and head rotation.
package net.minecraft.world.entity;

public class LivingEntity extends Entity {
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
}
