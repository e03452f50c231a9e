package com.bravivo;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(FreeLookMod.MOD_ID)
public class FreeLookMod {
	public static final String MOD_ID = "freelook";

	public FreeLookMod(IEventBus modEventBus) {
		// Client-only hooks are registered by the com.bravivo.mod classes.
	}
}
