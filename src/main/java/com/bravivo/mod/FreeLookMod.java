package com.bravivo.mod;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

/**
 * Main mod class for FreeLook.
 * A client-side mod that allows free camera movement without affecting player orientation.
 */
@Mod(FreeLookMod.MOD_ID)
public class FreeLookMod {
    public static final String MOD_ID = "freelook";

    public FreeLookMod(IEventBus modEventBus, ModContainer modContainer) {
        // Both listeners go on the mod event bus; FREE_LOOK_KEY has to be registered through
        // RegisterKeyMappingsEvent before it reports presses.
        modEventBus.addListener(this::clientSetup);
        modEventBus.addListener(this::registerKeyMappings);
    }

    private void clientSetup(FMLClientSetupEvent event) {
    }

    private void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(FreeLookKeyHandler.FREE_LOOK_KEY);
    }
}
