// Stand-in for the game's MouseHandler: gathers mouse movement and turns the player by it each frame.
package net.minecraft.client;

public class MouseHandler {
    private double xpos;
    private double ypos;
    private double accumulatedDX;
    private double accumulatedDY;

    public void onMove(long window, double x, double y) {
        accumulatedDX += x - xpos;
        accumulatedDY += y - ypos;
        xpos = x;
        ypos = y;
    }

    public void handleAccumulatedMovement() {
        if (Minecraft.getInstance().player != null) {
            turnPlayer(0.0);
        }
        accumulatedDX = 0.0;
        accumulatedDY = 0.0;
    }

    private void turnPlayer(double movementTime) {
        Minecraft minecraft = Minecraft.getInstance();
        double s = minecraft.options.sensitivity().get() * 0.6 + 0.2;
        double scale = s * s * s * 8.0;
        minecraft.player.turn(accumulatedDX * scale, accumulatedDY * scale);
    }

    public double xpos() {
        return xpos;
    }

    public double ypos() {
        return ypos;
    }
}
