/*
 * Implements a hold-to-freelook key on the client. While the key (left Alt by default) is held, a
 * first-person camera switches to third person, and a separate yaw/pitch pair starts from the
 * player's rotation. A tick handler registered at init polls the key and moves the shared static
 * state through enableFreelook and disableFreelook, which save and restore the camera type. Mouse
 * deltas passed to updateFreelookRotation change only the freelook angles, which the static
 * getters expose.
 */
package com.bravivo.client;

import com.bravivo.client.mixin.OptionsAccessor;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class FreelookModClient implements ClientModInitializer {

    private static KeyMapping freelookKeyMapping;
    /**
     * True between enableFreelook and disableFreelook; the tick handler checks it so each
     * transition runs once per press and release.
     */
    private static boolean isFreelooking = false;
    private static float freelookYaw = 0.0f;
    private static float freelookPitch = 0.0f;
    /**
     * Camera type in effect when freelook began, restored on release.
     */
    private static CameraType savedPerspective = CameraType.FIRST_PERSON;

    public static final KeyMapping.Category FREELOOK_CATEGORY = 
        KeyMapping.Category.register(Identifier.fromNamespaceAndPath("freelook", "freelook"));

    @Override
    public void onInitializeClient() {
        freelookKeyMapping = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.freelook",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_ALT,
            FREELOOK_CATEGORY
        ));

        // Runs after every client tick, so freelook starts or ends within one tick of the key
        // changing.
        ClientTickEvents.END_CLIENT_TICK.register((Minecraft client) -> {
            // With no player the key is ignored and any active freelook ends, putting the camera
            // type back.
            if (client.player == null) {
                if (isFreelooking) disableFreelook(client);
                return;
            }
            if (freelookKeyMapping.isDown()) {
                if (!isFreelooking) enableFreelook(client);
            } else {
                if (isFreelooking) disableFreelook(client);
            }
        });
    }

    private static void enableFreelook(Minecraft client) {
        isFreelooking = true;
        savedPerspective = client.options.getCameraType();
        // A third-person view is kept as is, and disable sets that same value back.
        if (savedPerspective == CameraType.FIRST_PERSON) {
            client.options.setCameraType(CameraType.THIRD_PERSON_BACK);
        }
        if (client.player != null) {
            // Starting from the player's rotation keeps the view from jumping when freelook
            // engages.
            freelookYaw = client.player.getYRot();
            freelookPitch = client.player.getXRot();
        }
    }

    private static void disableFreelook(Minecraft client) {
        isFreelooking = false;
        if (savedPerspective != null) {
            client.options.setCameraType(savedPerspective);
        }
    }

    public static boolean isFreelooking() {
        return isFreelooking;
    }

    public static float getFreelookYaw() {
        return freelookYaw;
    }

    public static float getFreelookPitch() {
        return freelookPitch;
    }

    /**
     * Applies a mouse movement to the freelook angles, scaled by the mouse
     * sensitivity option, and clamps the pitch to [-90, 90].
     */
    public static void updateFreelookRotation(double dx, double dy) {
        Minecraft client = Minecraft.getInstance();
        OptionsAccessor options = (OptionsAccessor) client.options;
        double sensitivity = options.getSensitivity().get();
        // Maps the 0–1 sensitivity option onto 0.2–0.8 and cubes it; at 0.5, sens is 0.5 and the
        // multiplier 0.125 × 8 = 1.0.
        double sens = sensitivity * 0.6 + 0.2;
        double movementMultiplier = sens * sens * sens * 8.0;
        double deltaYaw = dx * movementMultiplier;
        double deltaPitch = dy * movementMultiplier;
        // A 10-unit move at multiplier 1.0 adds 1.5 to yaw; yaw is never wrapped, only pitch is
        // clamped.
        freelookYaw = (float) (freelookYaw + deltaYaw * 0.15);
        freelookPitch = (float) (freelookPitch + deltaPitch * 0.15);
        if (freelookPitch < -90.0f) freelookPitch = -90.0f;
        if (freelookPitch > 90.0f) freelookPitch = 90.0f;
    }
}
