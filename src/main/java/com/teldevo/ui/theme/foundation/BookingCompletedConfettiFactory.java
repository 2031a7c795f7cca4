package com.teldevo.ui.theme.foundation;

import resources.LottieResources;

import pathfilters.PathFilter;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class BookingCompletedConfettiFactory implements Function2 {

    public static final BookingCompletedConfettiFactory INSTANCE = new BookingCompletedConfettiFactory();

    /**
     * Start and end group calls must stay paired around the body; the int flags are not read.
     */
    public final HtgLottieAnimation invoke(Composer composer, int i) {
        composer.startReplaceableGroup(-1754551687);
        // With no path filters, the animation keeps the colors stored in its own file.
        LottieVectorAnimation combineStylesDefaults = LottieAnimationsKt.combineStylesDefaults(LottieResources.booking_completed_confetti, new PathFilter[0], 0, 4, null);
        composer.endReplaceableGroup();
        return combineStylesDefaults;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((Composer) o, ((Number) o1).intValue());
    }
}
