package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import com.teldevo.ui.theme.foundation.FontStyle;
import com.teldevo.ui.theme.foundation.ThemeStylesKt;

import theme.AppTheme;

/**
 * Fixed Dp sizes plus theme lookups. Theme-based values are read per composition, so they follow
 * the active theme.
 */
public final class SpacingTokens {
    public static final int $stable = 0;
    public static final SpacingTokens INSTANCE = new SpacingTokens();
    private static final float iconSize;
    private static final float largeSize;
    private static final float zeroSize;

    private SpacingTokens() {
    }

    static {
        // Dp values are stored as raw floats. Dp.constructor_impl(56) holds 56 dp.
        iconSize = Dp.constructor_impl(56);
        largeSize = Dp.constructor_impl(112);
        zeroSize = Dp.constructor_impl(0);
    }

    /**
     * A new calculator is built from zero and the theme's small elevation on each call. Callers
     * that need a stable instance must remember it themselves.
     */
    public final FloatTransform elevation(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1694098184);
        DefaultElevationCalculator defaultElevationCalculator = new DefaultElevationCalculator(zeroSize, spacingSmall($composer, $changed & 14), null);
        $composer.endReplaceableGroup();
        return defaultElevationCalculator;
    }

    public final float getIconSize() {
        return iconSize;
    }

    public final float getLargeSize() {
        return largeSize;
    }

    public final float getZeroSize() {
        return zeroSize;
    }

    /**
     * Returns the theme's small elevation token. Each accessor opens its own replaceable group, so
     * it can be called conditionally without shifting slots.
     */
    public final float spacingSmall(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-2098665474);
        float small = AppTheme.INSTANCE.getElevation($composer, 6).getSmall_D9Ej5fM();
        $composer.endReplaceableGroup();
        return small;
    }

    /**
     * Base text style from the type scale, with the strong color applied.
     */
    public final FontStyle contentColor(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(210825158);
        FontStyle withStrongColor = ThemeStylesKt.withStrongColor(AppTheme.INSTANCE.getLocalTypeScale($composer, 6).getTextStyle(), $composer, 0);
        $composer.endReplaceableGroup();
        return withStrongColor;
    }

    public final float extraSmallSpacing(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1051407298);
        float xxxSmall4 = AppTheme.INSTANCE.getSpacing($composer, 6).getXxxSmall4_D9Ej5fM();
        $composer.endReplaceableGroup();
        return xxxSmall4;
    }

    public final float around16(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1754735462);
        float small = AppTheme.INSTANCE.getSpacing($composer, 6).getSmall16_D9Ej5fM();
        $composer.endReplaceableGroup();
        return small;
    }

    public final float extraLargeSpacing(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-677179874);
        float xxxLarge56 = AppTheme.INSTANCE.getSpacing($composer, 6).getXxxLarge56_D9Ej5fM();
        $composer.endReplaceableGroup();
        return xxxLarge56;
    }
}
