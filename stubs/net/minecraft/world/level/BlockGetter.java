// Stand-in for the game's BlockGetter: the world the camera is set up in.
package net.minecraft.world.level;

public interface BlockGetter {
}
