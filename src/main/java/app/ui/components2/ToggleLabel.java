package app.ui.components2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.compose.HtgTheme;

import com.teldevo.ui.theme.foundation.FoundationKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ToggleLabel {
    private static final Unit updateToggleLabel(long color, boolean isPlaying, int changed, int defaults, Composer composer, int changedFlags) {
        ToggleLabel(color, isPlaying, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Animated label drawn at 42 by 16 dp. Defaults bit 1 omits color (theme gray dark), bit 2
     * omits isPlaying (true).
     */
    public static final void ToggleLabel(long color, boolean isPlaying, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(-1683528160);
        if ((changed & 14) == 0) {
            // An omitted color records 2 (unchanged) without comparing against the stored value.
            dirty = changed | ((defaults & 1) == 0 && composerStartRestartGroup.changed(color) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int isPlayingDefault = defaults & 2;
        if (isPlayingDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerStartRestartGroup.changed(isPlaying) ? 32 : 16;
        }
        // 91 = 0b1011011 masks bit 0 and both slots. 18 = 2 + 16 means both parameters are
        // unchanged.
        if ((dirty & 91) == 18 && composerStartRestartGroup.getSkipping()) {
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            composerStartRestartGroup.startDefaults();
            // A forced restart with valid defaults keeps the earlier resolved values instead of
            // recomputing them.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
            } else {
                if ((defaults & 1) != 0) {
                    color = HtgTheme.INSTANCE.getColors(composerStartRestartGroup, 6).getGray().getDark();
                }
                if (isPlayingDefault != 0) {
                    isPlaying = true;
                }
            }
            composerStartRestartGroup.endDefaults();
            final boolean playing = isPlaying;
            LottieProperties lottieProperties = FoundationKt.asDotties(HtgTheme.INSTANCE.getStyle()).resolve(composerStartRestartGroup, 0);
            // 8063 = 0b1111101111111. Only bit 7 is clear, so only the eighth argument, the color
            // filter, replaces a field.
            LottieProperties lottieProperties2 = LottieProperties.copy$default(lottieProperties, null, null, false, false, false, null, false, new G.n_2(kotlin.collections.u_2.e(FoundationKt.colorPathFilterDefaults(color, new String[0], false, 4, null))), null, null, false, null, null, 8063, null);
            AccessibleImageKt.AccessibleImage(FoundationKt.withAnimatedProgress(lottieProperties2, new Ff.n_2() {
                public final G.h_2 animate(C.i_2 composition, Composer composer2, int changed2) {
                    composer2.startReplaceableGroup(244795453);
                    // Loops the animation for as long as it is playing
                    G.h_2 animationState = G.a_2.c(composition, playing, false, false, null, 0.0F, Integer.MAX_VALUE, null, false, false,
                            composer2, 1572872, 956);
                    composer2.endReplaceableGroup();
                    return animationState;
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    return animate((C.i_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                }
            }, composerStartRestartGroup, 0).resolve(composerStartRestartGroup, 0), SizeKt.size_VpY3zN4(Modifier.Companion, Dp.constructor_impl(42), Dp.constructor_impl(16)), null, composerStartRestartGroup, 48, 4);
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // Captured after defaults resolve, so a restart reuses the resolved color and flag.
        final long color2 = color;
        final boolean isPlaying2 = isPlaying;
        endRestartGroup.updateScope(new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return ToggleLabel.updateToggleLabel(color2, isPlaying2, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
            }
        });
    }
}
