package app.ui.components2;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

import enums.EnumEntries;
import enums.EnumEntriesFactory;
import theme.AppTheme;

/**
 * Spacing density choice; each constant maps to one spacing token of the theme.
 */
public enum Density2 {
    Tight,
    Wide;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    /**
     * Tight returns XxxSmall4 and Wide returns Small16. Each branch has its own group key, so
     * switching density between compositions does not reuse the other branch's slots.
     */
    public final float spacing(Composer $composer, int $changed) {
        float value;
        $composer.startReplaceableGroup(1134674166);
        switch (this) {
            case Tight:
                $composer.startReplaceableGroup(815359608);
                value = AppTheme.INSTANCE.getSpacing($composer, 6).getXxxSmall4_D9Ej5fM();
                $composer.endReplaceableGroup();
                break;
            case Wide:
                $composer.startReplaceableGroup(815361110);
                value = AppTheme.INSTANCE.getSpacing($composer, 6).getSmall16_D9Ej5fM();
                $composer.endReplaceableGroup();
                break;
            // No declared constant reaches this branch. The group is still opened and closed
            // before throwing so the composer's group stack stays balanced.
            default:
                $composer.startReplaceableGroup(815358051);
                $composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        $composer.endReplaceableGroup();
        return value;
    }
}
