// Stand-in for the game's KeyMapping: a named key that is down or up.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final String name;
    public final InputConstants.Key key;
    public final String category;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, String category) {
        this.name = name;
        this.key = type.getOrCreate(key);
        this.category = category;
    }

    public KeyMapping(String name, KeyConflictContext context, InputConstants.Key key, Category category) {
        this(name, key.type(), key.value(), category.name());
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public enum Category {
        MISC
    }
}
