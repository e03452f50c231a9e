package com.bravivo.mod.mixin;

import com.bravivo.mod.FreeLookKeyHandler;

import net.minecraft.client.MouseHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hands mouse movement to the freelook camera instead of the player while freelook is active.
 */
@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

    @Shadow
    public abstract double xpos();

    @Shadow
    public abstract double ypos();

    /**
     * Before Minecraft turns the player by the mouse movement,
     * let the freelook camera take it, and skip the player's turn if it did.
     */
    @Inject(method = "turnPlayer", at = @At("HEAD"), cancellable = true)
    private void freelook$turnFreeLookCamera(double movementTime, CallbackInfo ci) {
        if (FreeLookKeyHandler.handleMouseMovement(xpos(), ypos())) {
            ci.cancel();
        }
    }
}
