package app.ui.components2;

import androidx.compose.runtime.Composer;

import app.ui.compose.HtgTheme;

import yf.b_2;

public enum SpacingSize {
    Normal,
    Small;

    private static final yf.a_2 entries = b_2.a(values());

    /**
     * Returns the theme's small16 spacing for every constant, Normal and Small alike.
     */
    public final float getSpacing(Composer composer, int changed) {
        composer.startReplaceableGroup(1594833330);
        float small16_D9Ej5fM = HtgTheme.INSTANCE.getSpacing(composer, 6).getSmall16_D9Ej5fM();
        composer.endReplaceableGroup();
        return small16_D9Ej5fM;
    }
}
