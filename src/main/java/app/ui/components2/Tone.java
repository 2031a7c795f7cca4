package app.ui.components2;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

import enums.EnumEntries;
import enums.EnumEntriesFactory;
import theme.AppTheme;

/**
 * Semantic color roles. Neutral uses the gray palette, and the others use the main color of their
 * palette.
 */
public enum Tone {
    Neutral,
    Informational,
    Critical,
    Warning,
    Success;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());

    /**
     * Returns the fill color for this tone as a packed long. Each branch uses its own group key,
     * so changing tone between recompositions replaces the group instead of reusing its slots.
     */
    public final long getToneColor(Composer $composer, int $changed) {
        long gray;
        $composer.startReplaceableGroup(-553471100);
        switch (this) {
            case Neutral:
                $composer.startReplaceableGroup(-745861699);
                gray = AppTheme.INSTANCE.getColors($composer, 6).getGray().getNeutral();
                $composer.endReplaceableGroup();
                break;
            case Informational:
                $composer.startReplaceableGroup(-745859779);
                gray = AppTheme.INSTANCE.getColors($composer, 6).getPrimary().getMain();
                $composer.endReplaceableGroup();
                break;
            case Critical:
                $composer.startReplaceableGroup(-745858083);
                gray = AppTheme.INSTANCE.getColors($composer, 6).getError().getMain();
                $composer.endReplaceableGroup();
                break;
            case Warning:
                $composer.startReplaceableGroup(-745856355);
                gray = AppTheme.INSTANCE.getColors($composer, 6).getWarning().getMain();
                $composer.endReplaceableGroup();
                break;
            case Success:
                $composer.startReplaceableGroup(-745854627);
                gray = AppTheme.INSTANCE.getColors($composer, 6).getSuccess().getMain();
                $composer.endReplaceableGroup();
                break;
            // No declared constant reaches this branch. A new constant without a case here would
            // throw at composition. The group is opened and closed first to keep group nesting
            // balanced.
            default:
                $composer.startReplaceableGroup(-745863146);
                $composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        $composer.endReplaceableGroup();
        return gray;
    }

    /**
     * Returns the foreground color paired with getToneColor for the same tone: OnNeutral for
     * Neutral and OnMain for the rest. Both switches must list the same constants.
     */
    public final long getOnToneColor(Composer $composer, int $changed) {
        long onColor;
        $composer.startReplaceableGroup(2017866729);
        switch (this) {
            case Neutral:
                $composer.startReplaceableGroup(-6058672);
                onColor = AppTheme.INSTANCE.getColors($composer, 6).getGray().getOnNeutral();
                $composer.endReplaceableGroup();
                break;
            case Informational:
                $composer.startReplaceableGroup(-6056942);
                onColor = AppTheme.INSTANCE.getColors($composer, 6).getPrimary().getOnMain();
                $composer.endReplaceableGroup();
                break;
            case Critical:
                $composer.startReplaceableGroup(-6055374);
                onColor = AppTheme.INSTANCE.getColors($composer, 6).getError().getOnMain();
                $composer.endReplaceableGroup();
                break;
            case Warning:
                $composer.startReplaceableGroup(-6053774);
                onColor = AppTheme.INSTANCE.getColors($composer, 6).getWarning().getOnMain();
                $composer.endReplaceableGroup();
                break;
            case Success:
                $composer.startReplaceableGroup(-6052174);
                onColor = AppTheme.INSTANCE.getColors($composer, 6).getSuccess().getOnMain();
                $composer.endReplaceableGroup();
                break;
            default:
                $composer.startReplaceableGroup(-6060135);
                $composer.endReplaceableGroup();
                throw new NoWhenBranchMatchedException();
        }
        $composer.endReplaceableGroup();
        return onColor;
    }
}
