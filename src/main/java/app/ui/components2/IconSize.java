package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import kotlin.NoWhenBranchMatchedException;

import yf.b_2;

public enum IconSize {
    XLarge24,
    Large20,
    Medium16,
    Small12;

    private static final yf.a_2 entries = b_2.a(values());

    /**
     * The Dp value matches the constant's name: XLarge24 gives 24 dp, Small12 gives 12 dp.
     */
    public final float getSize(Composer composer, int changed) {
        float size;
        composer.startReplaceableGroup(-788932341);
        switch (this) {
            case XLarge24:
                size = Dp.constructor_impl(24);
                break;
            case Large20:
                size = Dp.constructor_impl(20);
                break;
            case Medium16:
                size = Dp.constructor_impl(16);
                break;
            case Small12:
                size = Dp.constructor_impl(12);
                break;
            default:
                // Unreachable for declared constants; a new constant needs its own case here.
                throw new NoWhenBranchMatchedException();
        }
        composer.endReplaceableGroup();
        return size;
    }
}
