/*
 * Keeps free-look yaw and pitch in static fields, seeded from the player's rotation on activation
 * and then moved by scaled deltas.
 */
package com.bravivo;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;

public final class FreeLookState {
	private static boolean active;
	private static float yaw;
	private static float pitch;

	private FreeLookState() {
	}

	public static boolean isActive() {
		return active;
	}

	public static void activate(LocalPlayer player) {
		if (!active) {
			yaw = player.getYRot();
			pitch = player.getXRot();
			active = true;
		}
	}

	public static void deactivate() {
		active = false;
	}

	public static void addDelta(double yawDelta, double pitchDelta) {
		yaw += (float) (yawDelta * 0.15);
		pitch += (float) (pitchDelta * 0.15);
		// A delta of 100 turns 15 degrees; only pitch is clamped, to straight up or down.
		pitch = Mth.clamp(pitch, -90.0F, 90.0F);
	}

	public static float getYaw() {
		return yaw;
	}

	public static float getPitch() {
		return pitch;
	}
}
