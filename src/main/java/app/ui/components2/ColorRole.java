package app.ui.components2;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

import app.ui.compose.HtgTheme;

import yf.b_2;

public enum ColorRole {
    Primary,
    GreyLight,
    Success,
    Warning,
    Error;

    private static final yf.a_2 entries = b_2.a(values());

    /**
     * Each role reads its color inside its own replaceable group, so a role change does not reuse
     * another branch's slots.
     */
    public final long getColor(Composer composer, int changed) {
        long color;
        composer.startReplaceableGroup(1011815056);
        switch (this) {
            case Primary:
                composer.startReplaceableGroup(1835599117);
                color = HtgTheme.INSTANCE.getColors(composer, 6).getPrimary().getBase();
                composer.endReplaceableGroup();
                break;
            case GreyLight:
                composer.startReplaceableGroup(1835600812);
                color = HtgTheme.INSTANCE.getColors(composer, 6).getGray().getLight();
                composer.endReplaceableGroup();
                break;
            case Success:
                composer.startReplaceableGroup(1835602509);
                color = HtgTheme.INSTANCE.getColors(composer, 6).getSuccess().getBase();
                composer.endReplaceableGroup();
                break;
            case Warning:
                composer.startReplaceableGroup(1835604237);
                color = HtgTheme.INSTANCE.getColors(composer, 6).getWarning().getBase();
                composer.endReplaceableGroup();
                break;
            case Error:
                composer.startReplaceableGroup(1835605837);
                color = HtgTheme.INSTANCE.getColors(composer, 6).getError().getBase();
                composer.endReplaceableGroup();
                break;
            default:
                // Unreachable for declared constants. An empty group opens and closes before the
                // throw so group nesting stays balanced.
                composer.startReplaceableGroup(1835597446);
                composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        composer.endReplaceableGroup();
        return color;
    }
}
