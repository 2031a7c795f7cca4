package app.ui.components2;

import androidx.compose.material3.SwitchColors;
import androidx.compose.material3.SwitchDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import app.ui.compose.HtgTheme;

final class SwitchTokens {
    public static final SwitchTokens INSTANCE = new SwitchTokens();

    private SwitchTokens() {
    }

    public final SwitchColors getSwitchColors(Composer composer, int changed) {
        composer.startReplaceableGroup(1026565201);
        // Colors follow Material3 order: checked, unchecked, disabled-checked, disabled-unchecked,
        // each as thumb, track, border, icon. Borders are transparent in every state.
        SwitchColors switchColorsColors_V1nXRL4 = SwitchDefaults.INSTANCE.colors_V1nXRL4(HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLightest(), HtgTheme.INSTANCE.getColors(composer, 6).getPrimary().getBase(), Color.Companion.getTransparent_0d7_KjU(), HtgTheme.INSTANCE.getColors(composer, 6).getPrimary().getBase(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLightest(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getBase(), Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLightest(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLight(), Color.Companion.getTransparent_0d7_KjU(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getDark(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLightest(), HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLight(), Color.Companion.getTransparent_0d7_KjU(), Color.Companion.getTransparent_0d7_KjU(), composer, 14156160, SwitchDefaults.$stable << 18 | 0x36006, 0);
        composer.endReplaceableGroup();
        return switchColorsColors_V1nXRL4;
    }
}
