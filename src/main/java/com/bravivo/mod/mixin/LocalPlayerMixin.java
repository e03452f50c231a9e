package com.bravivo.mod.mixin;

import com.bravivo.mod.FreeLookKeyHandler;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Locks the player's rotation before Minecraft processes the tick.
 * This prevents the player from rotating while in freelook mode.
 */
@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {

    /**
     * Called at the start of the player's tick.
     * If freelook is active, we reset the player's rotation to the locked values.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void freelook$lockRotationBeforeTick(CallbackInfo ci) {
        if (!FreeLookKeyHandler.isFreeLookActive()) {
            return;
        }

        LocalPlayer self = (LocalPlayer) (Object) this;

        // Each angle is set together with its previous-tick value, so render interpolation sees no
        // motion; head and body are pinned too so the model keeps facing the locked direction.
        self.setYRot(FreeLookKeyHandler.getLockedYaw());
        self.yRotO = FreeLookKeyHandler.getLockedYaw();
        self.setXRot(FreeLookKeyHandler.getLockedPitch());
        self.xRotO = FreeLookKeyHandler.getLockedPitch();
        self.yHeadRot = FreeLookKeyHandler.getLockedYaw();
        self.yHeadRotO = FreeLookKeyHandler.getLockedYaw();

        self.yBodyRot = FreeLookKeyHandler.getLockedYaw();
        self.yBodyRotO = FreeLookKeyHandler.getLockedYaw();
    }
}
