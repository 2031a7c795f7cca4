package com.teldevo.ui.theme.foundation;

import resources.LottieResources;

import pathfilters.PathFilter;

import app.ui.compose.HtgTheme;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class CompassExploreFactory implements Function2 {

    public static final CompassExploreFactory INSTANCE = new CompassExploreFactory();

    public final HtgLottieAnimation invoke(Composer composer, int i) {
        composer.startReplaceableGroup(337267392);
        int compass_explore = LottieResources.compass_explore;
        // Layer names must match the animation file exactly, or that filter tints nothing.
        PathFilter[] pathFilterArr = new PathFilter[2];
        HtgTheme htgTheme = HtgTheme.INSTANCE;
        // The start layer takes the gray icon color, so the idle state looks neutral.
        pathFilterArr[0] = LottieAnimationsKt.colorPathFilterDefaults(htgTheme.getColors(composer, 6).getGray().getIcon(), new String[]{"Explore Icon Start"}, false, 4, null);
        // The end layer takes the primary icon color, so a theme change recomposes both tints.
        pathFilterArr[1] = LottieAnimationsKt.colorPathFilterDefaults(htgTheme.getColors(composer, 6).getPrimary().getIcon(), new String[]{"Explore Icon End"}, false, 4, null);
        // Mask 4 marks the third argument as defaulted, so the 0 passed there is not used.
        LottieVectorAnimation combineStylesDefaults = LottieAnimationsKt.combineStylesDefaults(compass_explore, pathFilterArr, 0, 4, null);
        composer.endReplaceableGroup();
        return combineStylesDefaults;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        return invoke((Composer) o, ((Number) o1).intValue());
    }
}
