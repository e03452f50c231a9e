/*
 * Injects at the end of Camera.setup so that, while freelook is active, the rotation setup
 * assigned is replaced by the freelook yaw and pitch. The followed living entity's body is also
 * held at the locked yaw. When freelook is off, setup's result is left untouched.
 */
package com.bravivo.mod.mixin;

import com.bravivo.mod.FreeLookKeyHandler;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts camera rotation after Minecraft updates it during setup calculations.
 */
@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow
    private float xRot;

    @Shadow
    private float yRot;

    /**
     * Shadowed so the injected code can call the camera's own setRotation instead of writing the
     * angle fields directly.
     */
    @Shadow
    protected abstract void setRotation(float yaw, float pitch);

    /**
     * After Minecraft computes the third-person camera position,
     * override the rotation with the stored freelook values.
     */
    @Inject(method = "setup", at = @At("TAIL"))
    private void freelook$overrideRotation(BlockGetter level, Entity entity, boolean detached, boolean mirrored,
                                          float partialTick, CallbackInfo ci) {
        if (FreeLookKeyHandler.isFreeLookActive()) {
            // Both the current and previous body rotation are set so that interpolation by
            // partialTick lands on the locked yaw and the body does not turn with the camera.
            if (entity instanceof LivingEntity living) {
                living.yBodyRot = FreeLookKeyHandler.getLockedYaw();
                living.yBodyRotO = FreeLookKeyHandler.getLockedYaw();
            }
            setRotation(FreeLookKeyHandler.getFreeLookYaw(), FreeLookKeyHandler.getFreeLookPitch());
        }
    }
}
