// Stand-in for the game's InputConstants: key types and key codes.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_V = 86;

    public enum Type {
        KEYSYM;

        public Key getOrCreate(int value) {
            return new Key(this, value);
        }
    }

    public record Key(Type type, int value) {
    }
}
