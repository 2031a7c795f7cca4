package com.teldevo.ui.theme.foundation;

import resources.LottieResources;

import pathfilters.PathFilter;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class DottiesFactory implements Function2 {

    public static final DottiesFactory INSTANCE = new DottiesFactory();

    /**
     * No path filters, so the colors come from the animation file; the int flags are not read.
     */
    public final HtgLottieAnimation invoke(Composer composer, int i) {
        composer.startReplaceableGroup(-432543269);
        LottieVectorAnimation createStyleSet = LottieAnimationsKt.createStyleSet(LottieResources.dotties, new PathFilter[0], Integer.MAX_VALUE);
        composer.endReplaceableGroup();
        return createStyleSet;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Untyped bridge; a non-Composer or non-Number argument throws ClassCastException.
        return invoke((Composer) o, ((Number) o1).intValue());
    }
}
