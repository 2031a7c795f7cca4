package app.ui.components2;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import app.ui.compose.HtgTheme;

public final class PaddingTokens {
    public static final PaddingTokens INSTANCE = new PaddingTokens();

    private PaddingTokens() {
    }

    /**
     * Bit 1 of defaults replaces horizontal with the theme's small16 spacing. Bit 2 replaces
     * vertical with 6 dp.
     */
    public final PaddingValues paddingValues(float horizontal, float vertical, Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(893691751);
        PaddingValues paddingValues = PaddingKt.PaddingValues_YgX7TsA((defaults & 1) != 0
                ? HtgTheme.INSTANCE.getSpacing(composer, 6).getSmall16_D9Ej5fM() : horizontal, (defaults & 2) != 0 ? Dp.constructor_impl(6) : vertical);
        composer.endReplaceableGroup();
        return paddingValues;
    }
}
