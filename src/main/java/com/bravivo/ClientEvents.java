/*
 * Provides a hold-to-look key (V by default, in game only) that switches the camera to
 * third-person back view while held. Each client tick compares the key with FreeLookState: on
 * press it saves the current perspective and seeds the free-look angles from the player; on
 * release it ends free look and restores that perspective.
 */
package com.bravivo;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.CameraType;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

public final class ClientEvents {
	private static KeyMapping freeLookKey;
	private static CameraType previousCameraType;

	private ClientEvents() {
	}

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		freeLookKey = new KeyMapping(
				"key.freelook.hold",
				KeyConflictContext.IN_GAME,
				InputConstants.Type.KEYSYM.getOrCreate(InputConstants.KEY_V),
				KeyMapping.Category.MISC
		);
		event.register(freeLookKey);
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		LocalPlayer player = minecraft.player;
		// Ticks before key registration, or with no player loaded, do nothing.
		if (freeLookKey == null || player == null) {
			return;
		}

		boolean held = freeLookKey.isDown();
		// Acting only on state changes keeps later held ticks from overwriting the saved
		// perspective with third person.
		if (held && !FreeLookState.isActive()) {
			previousCameraType = minecraft.options.getCameraType();
			minecraft.options.setCameraType(CameraType.THIRD_PERSON_BACK);
			FreeLookState.activate(player);
		} else if (!held && FreeLookState.isActive()) {
			FreeLookState.deactivate();
			if (previousCameraType != null) {
				minecraft.options.setCameraType(previousCameraType);
			}
		}
	}
}
