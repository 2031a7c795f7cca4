package app.ui.components2;

import androidx.compose.runtime.Composer;

import theme.AppTheme;

/**
 * Theme lookups read per composition. Each one opens a replaceable group so it can be called
 * conditionally.
 */
public final class Spacing {
    public static final int $stable = 0;
    public static final Spacing INSTANCE = new Spacing();

    private Spacing() {
    }

    /**
     * Returns the theme's medium radius token, not a spacing token.
     */
    public final float mediumSpacing(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1724871634);
        float medium = AppTheme.INSTANCE.getRadius($composer, 6).getMedium_D9Ej5fM();
        $composer.endReplaceableGroup();
        return medium;
    }

    /**
     * extraSmallGap and extraSmallInset read the same XxxSmall4 token but are separate methods, so
     * changing one leaves the other as it is.
     */
    public final float extraSmallGap(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(519325182);
        float xxxSmall4 = AppTheme.INSTANCE.getSpacing($composer, 6).getXxxSmall4_D9Ej5fM();
        $composer.endReplaceableGroup();
        return xxxSmall4;
    }

    public final float extraSmallInset(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1187002462);
        float xxxSmall4 = AppTheme.INSTANCE.getSpacing($composer, 6).getXxxSmall4_D9Ej5fM();
        $composer.endReplaceableGroup();
        return xxxSmall4;
    }

    /**
     * Returns the theme's small elevation token.
     */
    public final float smallSpacing(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-2049950210);
        float small = AppTheme.INSTANCE.getElevation($composer, 6).getSmall_D9Ej5fM();
        $composer.endReplaceableGroup();
        return small;
    }

    public final float twoSpacing(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(1782689598);
        float two = AppTheme.INSTANCE.getSpacing($composer, 6).getTwo2_D9Ej5fM();
        $composer.endReplaceableGroup();
        return two;
    }

    public final float xxSmallSpacing(Composer $composer, int $changed) {
        $composer.startReplaceableGroup(-1934970342);
        float xxSmall8 = AppTheme.INSTANCE.getSpacing($composer, 6).getXxSmall8_D9Ej5fM();
        $composer.endReplaceableGroup();
        return xxSmall8;
    }
}
