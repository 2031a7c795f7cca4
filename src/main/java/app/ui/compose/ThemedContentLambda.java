/*
 * Wraps a themed-content call as a two-argument function so it can be invoked again later with a
 * new Composer. Every theme token, the content lambda and the change flags are held in final
 * fields that the constructor sets once.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import com.teldevo.ui.theme.foundation.FontVariations;
import com.teldevo.ui.theme.foundation.Fonts;
import com.teldevo.ui.theme.foundation.HtgElevationInterface;
import com.teldevo.ui.theme.foundation.HtgRadiusInterface;
import com.teldevo.ui.theme.foundation.HtgSpacingInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the theme values and content so the call can be repeated. invoke passes them unchanged to
 * AppTheme.applyThemeTokens with the Composer given at that call.
 */
public final class ThemedContentLambda implements Function2 {
    public final AppTheme colors;
    public final Function2 content;
    public final HtgElevationInterface elevation;

    public final FontVariations fontVariations;

    public final Fonts fonts;

    /**
     * Change flags captured when the wrapper is built; each invoke reuses them with the lowest bit
     * forced on.
     */
    public final int changed;
    public final HtgRadiusInterface radius;
    public final HtgSpacingInterface spacing;

    public ThemedContentLambda(AppTheme appTheme, Fonts fonts, FontVariations fontVariations, HtgRadiusInterface htgRadiusInterface, HtgElevationInterface htgElevationInterface, HtgSpacingInterface htgSpacingInterface, Function2 function2, int changed) {
        this.colors = appTheme;
        this.fonts = fonts;
        this.fontVariations = fontVariations;
        this.radius = htgRadiusInterface;
        this.elevation = htgElevationInterface;
        this.spacing = htgSpacingInterface;
        this.content = function2;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to Composer, so anything else throws ClassCastException, and
        // the second argument is ignored. changed | 1 sets the lowest bit on every call: a stored
        // 6 becomes 7, and 7 stays 7.
        this.colors.applyThemeTokens(this.fonts, this.fontVariations, this.radius, this.elevation, this.spacing, this.content, (Composer) obj, this.changed | 1);
        return Unit.INSTANCE;
    }
}
