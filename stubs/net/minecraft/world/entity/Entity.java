// Stand-in for the game's Entity: its rotation, and the mouse's turn of it.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class Entity {
    public float yRotO;
    public float xRotO;
    private float yRot;
    private float xRot;

    public float getYRot() {
        return yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void turn(double yRotDelta, double xRotDelta) {
        setYRot(yRot + (float) yRotDelta * 0.15F);
        setXRot(Mth.clamp(xRot + (float) xRotDelta * 0.15F, -90.0F, 90.0F));
    }
}
