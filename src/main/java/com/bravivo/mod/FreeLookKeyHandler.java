/*
 * Tracks a client-side freelook mode in static state. Each client tick starts the mode while the
 * bound key (default V) is held. It ends the mode when the key is released or when there is no
 * player or level. Starting records the player's rotation as the locked rotation, seeds the free
 * camera rotation from it and forces the third-person back view. Ending restores the earlier view.
 * Mouse deltas passed to handleMouseMovement turn only the free camera rotation, which other code
 * reads through the getters.
 */
package com.bravivo.mod;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Handles the freelook key binding and the freelook camera rotation state.
 */
@EventBusSubscriber(modid = FreeLookMod.MOD_ID, value = Dist.CLIENT)
public class FreeLookKeyHandler {

    public static final String KEY_CATEGORY = "key.categories.freelook";
    public static final String KEY_FREE_LOOK = "key.freelook.freelook";

    /**
     * Held in one static instance so the same object that is registered with the key mappings is
     * the one polled with isDown each tick.
     */
    public static final KeyMapping FREE_LOOK_KEY = new KeyMapping(
            KEY_FREE_LOOK,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            KEY_CATEGORY
    );

    private static boolean isFreeLookActive = false;
    private static float lockedYaw = 0.0F;
    private static float lockedPitch = 0.0F;
    private static float cameraYaw = 0.0F;
    private static float cameraPitch = 0.0F;
    /**
     * Double.MIN_VALUE means no mouse sample has been taken yet, so the next handleMouseMovement
     * call only records a position instead of computing a delta from a stale one.
     */
    private static double prevMouseX = Double.MIN_VALUE;
    private static double prevMouseY = Double.MIN_VALUE;
    /**
     * Null whenever freelook is off. It is cleared after restoring, so a second deactivation
     * changes nothing.
     */
    private static CameraType savedCameraType = null;
    
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Pre event) {
        Minecraft mc = Minecraft.getInstance();

        // Without a player or level, freelook is ended here so the saved camera view is restored
        // rather than left forced.
        if (mc.player == null || mc.level == null) {
            if (isFreeLookActive) {
                deactivateFreeLook(mc);
            }
            return;
        }

        boolean keyDown = FREE_LOOK_KEY.isDown();

        // Acts only on changes of key state, so holding the key over many ticks activates once and
        // captures the locked rotation once.
        if (keyDown && !isFreeLookActive) {
            activateFreeLook(mc);
        } else if (!keyDown && isFreeLookActive) {
            deactivateFreeLook(mc);
        }
    }
    
    private static void activateFreeLook(Minecraft mc) {
        isFreeLookActive = true;
        lockedYaw = mc.player.getYRot();
        lockedPitch = mc.player.getXRot();
        cameraYaw = lockedYaw;
        cameraPitch = lockedPitch;
        // Resetting the samples stops the first mouse event after activation from jumping by a
        // delta measured against a position from an earlier session.
        prevMouseX = Double.MIN_VALUE;
        prevMouseY = Double.MIN_VALUE;
        savedCameraType = mc.options.getCameraType();
        mc.options.setCameraType(CameraType.THIRD_PERSON_BACK);
    }
    
    private static void deactivateFreeLook(Minecraft mc) {
        isFreeLookActive = false;
        prevMouseX = Double.MIN_VALUE;
        prevMouseY = Double.MIN_VALUE;
        if (savedCameraType != null) {
            mc.options.setCameraType(savedCameraType);
            savedCameraType = null;
        }
    }

    @SubscribeEvent
    public static void onMouseInput(InputEvent.MouseScrollingEvent event) {
    }
    
    public static float getFreeLookYaw() {
        return cameraYaw;
    }
    
    public static float getFreeLookPitch() {
        return cameraPitch;
    }
    
    public static float getLockedYaw() {
        return lockedYaw;
    }
    
    public static float getLockedPitch() {
        return lockedPitch;
    }
    
    public static boolean isFreeLookActive() {
        return isFreeLookActive;
    }
    
    /**
     * Handles mouse movement while freelook is active.
     * Returns true if we handled the movement (camera turn),
     * false if we didn't (let it pass through to player).
     */
    public static boolean handleMouseMovement(double mouseX, double mouseY) {
        if (!isFreeLookActive) {
            prevMouseX = Double.MIN_VALUE;
            prevMouseY = Double.MIN_VALUE;
            return false;
        }

        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return false;
        }

        // The first sample after a reset only stores the position. It still returns true, so that
        // movement counts as handled and is not passed on to the player.
        if (prevMouseX == Double.MIN_VALUE) {
            prevMouseX = mouseX;
            prevMouseY = mouseY;
            return true;
        }

        double deltaX = mouseX - prevMouseX;
        double deltaY = mouseY - prevMouseY;
        prevMouseX = mouseX;
        prevMouseY = mouseY;
        // With sensitivity 0.5 the factor is 0.5*0.6+0.2 = 0.5, and cubing it and multiplying by 8
        // gives 1.0, so a horizontal delta of 10 turns the camera yaw by 10*1.0*0.15 = 1.5
        // degrees.
        float sensitivity = mc.options.sensitivity().get().floatValue() * 0.6F + 0.2F;
        float sensitivityCubed = sensitivity * sensitivity * sensitivity * 8.0F;
        cameraYaw += (float) (deltaX * sensitivityCubed * 0.15);
        cameraPitch += (float) (deltaY * sensitivityCubed * 0.15);
        // Pitch is clamped to [-90, 90] so the camera cannot pass straight up or down. Yaw is
        // unbounded and can grow past 360.
        cameraPitch = Math.max(-90.0F, Math.min(90.0F, cameraPitch));
        return true;
    }
    
    /**
     * Updates stored rotation from player's current rotation.
     * Has no effect while freelook is active.
     */
    public static void updateSavedRotation(float yaw, float pitch) {
        // Ignored during freelook so the rotation captured at activation stays fixed until
        // freelook ends.
        if (!isFreeLookActive) {
            lockedYaw = yaw;
            lockedPitch = pitch;
        }
    }
}
