// Stand-in for the game's Minecraft: the client, its player, world, options, mouse and camera.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.BlockGetter;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public final MouseHandler mouseHandler = new MouseHandler();
    public final Camera camera = new Camera();
    public LocalPlayer player;
    public BlockGetter level;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
