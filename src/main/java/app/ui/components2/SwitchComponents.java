package app.ui.components2;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SwitchComponents {
    /**
     * Wraps the material3 Switch for this module. $changed holds a 3-bit change state per
     * parameter starting at bit 1, and bit 0 forces the body to run. $default has one bit per
     * parameter in declaration order, from bit 0 for checked to bit 6 for interactionSource.
     */
    private static final void SwitchContent(final boolean checked, final Function1 onCheckedChange, Modifier modifier, Function2 thumbContent, boolean enabled, SwitchColors switchColors, MutableInteractionSource interactionSource, Composer $composer, final int $changed, final int $default) {
        Modifier modifier2;
        SwitchColors colors;
        MutableInteractionSource interactionSource2;
        Function2 thumbContent2;
        final int i = $changed;
        final int i2 = $default;
        // The group key must stay distinct among sibling groups. Changing it discards remembered
        // state such as the interaction source.
        Composer $composer2 = $composer.startRestartGroup(405104209);
        int $dirty = i;
        // An omitted argument is marked static (6 is 3 in the first slot), so it never causes
        // recomposition. Otherwise the composer is asked, unless the caller already reported a
        // state.
        if ((i2 & 1) != 0) {
            $dirty |= 6;
        } else if ((i & 14) == 0) {
            $dirty |= $composer2.changed(checked) ? 4 : 2;
        }
        if ((i2 & 2) != 0) {
            $dirty |= 48;
        } else if ((i & 112) == 0) {
            $dirty |= $composer2.changedInstance(onCheckedChange) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            modifier2 = modifier;
            $dirty |= 384;
        } else if ((i & 896) == 0) {
            modifier2 = modifier;
            $dirty |= $composer2.changed(modifier2) ? 256 : 128;
        } else {
            modifier2 = modifier;
        }
        if ((i2 & 8) != 0) {
            thumbContent2 = thumbContent;
            $dirty |= 3072;
        } else if ((i & 7168) == 0) {
            thumbContent2 = thumbContent;
            $dirty |= $composer2.changedInstance(thumbContent2) ? 2048 : 1024;
        } else {
            thumbContent2 = thumbContent;
        }
        if ((i2 & 16) != 0) {
            $dirty |= 24576;
        } else if ((57344 & i) == 0) {
            $dirty |= $composer2.changed(enabled) ? 16384 : 8192;
        }
        if (($changed & 458752) == 0) {
            // An omitted colors argument is reported as unchanged (65536) without asking the
            // composer. Its default is resolved again from the theme below.
            $dirty |= ($default & 32) == 0 ? $composer2.changed(switchColors) ? 131072 : 65536 : 65536;
        }
        if ((i2 & 64) != 0) {
            $dirty |= 1572864;
            colors = switchColors;
            interactionSource2 = interactionSource;
        } else if ((3670016 & i) == 0) {
            colors = switchColors;
            interactionSource2 = interactionSource;
            $dirty |= $composer2.changed(interactionSource2) ? 1048576 : 524288;
        } else {
            colors = switchColors;
            interactionSource2 = interactionSource;
        }
        // Recomposition is skipped when no argument has changed.
        if (!(($dirty & 2995931) == 599186 && $composer2.getSkipping())) {
            $composer2.startDefaults();
            // Defaults are resolved only on a normal call or when the composer invalidates them. A
            // restart sets bit 0, and skipToGroupEnd then keeps the values already captured by the
            // restart lambda.
            if ((i & 1) == 0 || $composer2.getDefaultsInvalid()) {
                if ((i2 & 4) != 0) {
                    modifier2 = Modifier.Companion;
                }
                if ((i2 & 8) != 0) {
                    thumbContent2 = null;
                }
                if ((i2 & 16) != 0) {
                    enabled = true;
                }
                if ((i2 & 32) != 0) {
                    colors = SwitchTokens.INSTANCE.getSwitchColors($composer2, 6);
                }
                if ((i2 & 64) != 0) {
                    // The interaction source is remembered so one instance survives recomposition.
                    // Creating a new one each time would lose pressed and drag state.
                    $composer2.startReplaceableGroup(529834917);
                    Object remembered = $composer2.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = InteractionSourceKt.MutableInteractionSource();
                        $composer2.updateRememberedValue(remembered);
                    }
                    interactionSource2 = (MutableInteractionSource) remembered;
                    $composer2.endReplaceableGroup();
                }
            } else {
                $composer2.skipToGroupEnd();
            }
            $composer2.endDefaults();
            final Modifier modifier5 = modifier2;
            final Function2 thumbContent3 = thumbContent2;
            final boolean enabled3 = enabled;
            final SwitchColors colors2 = colors;
            final MutableInteractionSource interactionSource3 = interactionSource2;
            // The switch is shown without the minimum interactive size enforcement.
            CompositionLocalKt.CompositionLocalProvider(InteractiveComponentSizeKt.getLocalMinimumInteractiveComponentEnforcement().provides(false), (Function2) ComposableLambdaKt.composableLambda($composer2, 1598700305, true, new Function2() {
                public final void invoke(Composer composer, int i3) {
                    // The inner Switch is skipped when this lambda is not forced and the composer
                    // allows skipping.
                    if ((i3 & 11) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Both flag words are 0, so Switch compares every argument itself. No
                        // argument is treated as omitted, including a null thumbContent.
                        SwitchKt.Switch(checked, onCheckedChange, modifier5, thumbContent3, enabled3, colors2, interactionSource3, composer, 0, 0);
                    }
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }), $composer2, ProvidedValue.$stable | 48);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A null scope means nothing read here can invalidate it, so no restart lambda is
        // registered.
        if (endRestartGroup == null) {
            return;
        }
        final Modifier modifier7 = modifier2;
        final Function2 thumbContent4 = thumbContent2;
        final boolean enabled4 = enabled;
        final SwitchColors colors3 = colors;
        final MutableInteractionSource interactionSource4 = interactionSource2;
        // The restart captures the resolved values together with the original flag words i and i2,
        // so defaulted parameters keep their first values.
        endRestartGroup.updateScope((composer2, changed2) -> updateSwitchContent(checked, onCheckedChange, modifier7, thumbContent4, enabled4, colors3, interactionSource4, i, i2, composer2, (int) changed2));
    }

    /**
     * Public entry point. It always passes the ContentPreviews icon as the thumb and leaves
     * modifier, colors and interaction source to SwitchContent's defaults.
     */
    public static final void Switch(boolean checked, Function1 onCheckedChange, boolean enabled, Composer $composer, final int $changed, final int $default) {
        int $dirty;
        final boolean checked2 = checked;
        final int i = $changed;
        final int i2 = $default;
        Composer $composer2 = $composer.startRestartGroup(-840020614);
        int $dirty2 = $changed;
        if ((i2 & 1) != 0) {
            $dirty2 |= 6;
        } else if (($changed & 14) == 0) {
            $dirty2 |= $composer2.changed(checked2) ? 4 : 2;
        }
        if ((i2 & 2) != 0) {
            $dirty2 |= 48;
        } else if (($changed & 112) == 0) {
            $dirty2 |= $composer2.changedInstance(onCheckedChange) ? 32 : 16;
        }
        if ((i2 & 4) != 0) {
            $dirty = $dirty2 | 384;
        } else if (($changed & 896) == 0) {
            $dirty = $dirty2 | ($composer2.changed(enabled) ? 256 : 128);
        } else {
            $dirty = $dirty2;
        }
        if (!(($dirty & 731) == 146 && $composer2.getSkipping())) {
            if ((i2 & 2) != 0) {
                // An omitted callback becomes null, which the material3 Switch treats as not
                // toggleable.
                onCheckedChange = null;
            }
            if ((i2 & 4) != 0) {
                enabled = true;
            }
            // Flags are remapped to SwitchContent's slots. The enabled slot moves from bits 7–9 to
            // 13–15 (<< 6), and 3072 marks the thumb as static. The value 100 = 4 | 32 | 64
            // defaults modifier, colors and interactionSource.
            SwitchContent(checked2, onCheckedChange, null, ContentPreviews.INSTANCE.getContent(), enabled, null, null, $composer2, (($dirty << 6) & 57344) | 3072 | ($dirty & 14) | ($dirty & 112), 100);
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        final Function1 function1 = onCheckedChange;
        final boolean enabled2 = enabled;
        endRestartGroup.updateScope((composer2, changed2) -> updateSwitch(checked2, function1, enabled2, i, i2, composer2, (int) changed2));
    }

    /**
     * Restart helper. Setting bit 0 forces SwitchContent to run its body without resolving
     * defaults again.
     */
    private static final Unit updateSwitchContent(boolean checked, Function1 onCheckedChange, Modifier modifier, Function2 thumbContent, boolean enabled, SwitchColors colors, MutableInteractionSource interactionSource, int $changed, int $default, Composer composer, int changed) {
        SwitchContent(checked, onCheckedChange, modifier, thumbContent, enabled, colors, interactionSource, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Restart helper for Switch. Bit 0 forces the body to run again with the captured arguments.
     */
    private static final Unit updateSwitch(boolean checked, Function1 onCheckedChange, boolean enabled, int $changed, int $default, Composer composer, int changed) {
        Switch(checked, onCheckedChange, enabled, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
