package app.ui.compose;

import androidx.compose.runtime.Composer;

import com.teldevo.ui.theme.foundation.FontVariations;
import com.teldevo.ui.theme.foundation.Fonts;
import com.teldevo.ui.theme.foundation.HtgColorsInterface;
import com.teldevo.ui.theme.foundation.HtgColorsKt;
import com.teldevo.ui.theme.foundation.HtgElevationInterface;
import com.teldevo.ui.theme.foundation.HtgElevationKt;
import com.teldevo.ui.theme.foundation.HtgFoundationHolder;
import com.teldevo.ui.theme.foundation.HtgRadiusInterface;
import com.teldevo.ui.theme.foundation.HtgRadiusKt;
import com.teldevo.ui.theme.foundation.HtgShapesInterface;
import com.teldevo.ui.theme.foundation.HtgShapesKt;
import com.teldevo.ui.theme.foundation.HtgSpacingInterface;
import com.teldevo.ui.theme.foundation.HtgSpacingKt;
import com.teldevo.ui.theme.foundation.ThemeLocalKt;
import com.teldevo.ui.theme.foundation.ThemeStylesKt;

import tokens.MotionTokens;
import tokens.StateTokens;

/**
 * Values read through a Composer come from the nearest provider of that composition local, so they
 * depend on where in the composition tree they are read.
 */
public final class HtgTheme {

    public static final int $stable = 0;

    public static final HtgTheme INSTANCE = new HtgTheme();

    private HtgTheme() {
    }

    public final HtgColorsInterface getColors(Composer composer, int changed) {
        HtgColorsInterface htgColorsInterface = composer.consume(HtgColorsKt.getLocalHtgColors());
        return htgColorsInterface;
    }

    public final HtgElevationInterface getElevation(Composer composer, int changed) {
        HtgElevationInterface htgElevationInterface = composer.consume(HtgElevationKt.getLocalHtgElevation());
        return htgElevationInterface;
    }

    /**
     * Motion, states and style return fixed objects that do not depend on the composition, so they
     * take no Composer.
     */
    public final MotionTokens getMotion() {
        return MotionTokens.INSTANCE;
    }

    public final HtgRadiusInterface getRadius(Composer composer, int changed) {
        HtgRadiusInterface htgRadiusInterface = composer.consume(HtgRadiusKt.getLocalHtgRadius());
        return htgRadiusInterface;
    }

    public final HtgShapesInterface getShapes(Composer composer, int changed) {
        HtgShapesInterface htgShapesInterface = composer.consume(HtgShapesKt.getLocalHtgShapes());
        return htgShapesInterface;
    }

    public final HtgSpacingInterface getSpacing(Composer composer, int changed) {
        HtgSpacingInterface htgSpacingInterface = composer.consume(HtgSpacingKt.getLocalHtgSpacing());
        return htgSpacingInterface;
    }

    public final StateTokens getStates() {
        return StateTokens.INSTANCE;
    }

    public final HtgFoundationHolder getStyle() {
        return HtgFoundationHolder.INSTANCE;
    }

    public final FontVariations getTypography(Composer composer, int changed) {
        // The value under getLocalHtgTheme is cast to FontVariations, and getLocalTypeScale casts
        // the getLocalFonts value to Fonts.
        FontVariations fontVariations = (FontVariations) composer.consume(ThemeLocalKt.getLocalHtgTheme());
        return fontVariations;
    }

    public final Fonts getLocalTypeScale(Composer composer, int changed) {
        Fonts fonts = (Fonts) composer.consume(ThemeStylesKt.getLocalFonts());
        return fonts;
    }
}
