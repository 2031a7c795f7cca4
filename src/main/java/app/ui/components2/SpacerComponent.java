package app.ui.components2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui.modifier.ModifierUpdateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class SpacerComponent {
    /**
     * Each parameter owns a 3-bit slot in changed: sizeModifier 14, width 112, height 896. Bit 0
     * forces recomposition.
     */
    public static final void Spacer(SizeModifier2 sizeModifier, float width, float height, Composer composer, final int changed, final int defaults) {
        int dirty;
        Composer composerStartRestartGroup = composer.startRestartGroup(1030218717);
        // Each defaults bit marks an omitted argument: 1 sizeModifier, 2 width, 4 height.
        int sizeModifierDefault = defaults & 1;
        if (sizeModifierDefault != 0) {
            // An omitted argument counts as static (0b110 in its slot), so it never triggers
            // recomposition.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // A zero slot means the caller did not know. Compare with the stored value and record
            // 4 if changed, 2 if same.
            dirty = changed | (composerStartRestartGroup.changed(sizeModifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int widthDefault = defaults & 2;
        if (widthDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composerStartRestartGroup.changed(width) ? 32 : 16;
        }
        int heightDefault = defaults & 4;
        if (heightDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerStartRestartGroup.changed(height) ? 256 : 128;
        }
        // Skips only when every slot reads 0b010 (unchanged) and bit 0 is clear: 731 masks those
        // bits, 146 = 2 + 16 + 128.
        if ((dirty & 731) != 146 || !composerStartRestartGroup.getSkipping()) {
            if (sizeModifierDefault != 0) {
                sizeModifier = SizeModifier2.Default;
            }
            if (widthDefault != 0) {
                width = Dp.Companion.getUnspecified_D9Ej5fM();
            }
            if (heightDefault != 0) {
                height = Dp.Companion.getUnspecified_D9Ej5fM();
            }
            Modifier modifier = Modifier.Companion;
            // An unspecified width or height adds no constraint, leaving sizing to sizeModifier.
            if (!Dp.equals_impl0(width, Dp.Companion.getUnspecified_D9Ej5fM())) {
                modifier = SizeKt.width_3ABfNKs(modifier, width);
            }
            Modifier modifierComposeModifier = modifier;
            if (!Dp.equals_impl0(height, Dp.Companion.getUnspecified_D9Ej5fM())) {
                modifierComposeModifier = SizeKt.height_3ABfNKs(modifierComposeModifier, height);
            }
            Modifier spacerModifier = modifierComposeModifier.then(ModifierUpdateKt.composeModifier(sizeModifier));
            SpacerKt.Spacer(spacerModifier, composerStartRestartGroup, 0);
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        final SizeModifier2 sizeModifier2 = sizeModifier;
        final float width2 = width;
        final float height2 = height;
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        // A null scope means nothing can restart this call, so no update lambda is registered.
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new Function2() {
            @Override
            public final Object invoke(Object obj, Object obj2) {
                return SpacerComponent.updateSpacer(sizeModifier2, width2, height2, changed, defaults, (Composer) obj, ((Integer) obj2).intValue());
            }
        });
    }

    private static final Unit updateSpacer(SizeModifier2 sizeModifier, float width, float height, int changed, int defaults, Composer composer, int changedFlags) {
        // Sets bit 0 so the restarted call runs instead of skipping; defaults pass through
        // unchanged.
        Spacer(sizeModifier, width, height, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
