/*
 * Mixin accessor exposing the sensitivity and invert-Y option fields of Options, so freelook code
 * can read sensitivity through a cast.
 */
package com.bravivo.client.mixin;

import net.minecraft.client.OptionInstance;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Options.class)
public interface OptionsAccessor {
    @Accessor("sensitivity")
    OptionInstance<Double> getSensitivity();

    @Accessor("invertYMouse")
    OptionInstance<Boolean> getInvertYMouse();
}
