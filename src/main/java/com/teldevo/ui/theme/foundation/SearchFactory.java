package com.teldevo.ui.theme.foundation;

import resources.LottieResources;

import pathfilters.PathFilter;

import app.ui.compose.HtgTheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class SearchFactory implements Function2 {

    public static final SearchFactory INSTANCE = new SearchFactory();

    public final HtgLottieAnimation invoke(Composer composer, int i) {
        composer.startReplaceableGroup(521030919);
        int search = LottieResources.search;
        // Layer names must match the animation file exactly, or that filter tints nothing.
        PathFilter[] pathFilterArr = new PathFilter[2];
        HtgTheme htgTheme = HtgTheme.INSTANCE;
        // The start layer takes the gray icon color, so the idle state looks neutral.
        pathFilterArr[0] = LottieAnimationsKt.colorPathFilterDefaults(htgTheme.getColors(composer, 6).getGray().getIcon(), new String[]{"Search Start"}, false, 4, null);
        // The end layer takes the primary icon color, so a theme change recomposes both tints.
        pathFilterArr[1] = LottieAnimationsKt.colorPathFilterDefaults(htgTheme.getColors(composer, 6).getPrimary().getIcon(), new String[]{"Search End"}, false, 4, null);
        // Mask 4 marks the third argument as defaulted, so the 0 passed there is not used.
        LottieVectorAnimation combineStylesDefaults = LottieAnimationsKt.combineStylesDefaults(search, pathFilterArr, 0, 4, null);
        composer.endReplaceableGroup();
        return combineStylesDefaults;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((Composer) o, ((Number) o1).intValue());
    }
}
