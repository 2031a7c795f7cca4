package com.teldevo.ui.theme.foundation;

import resources.LottieResources;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

final class ProfileHouseEmptyStateFactory implements Function2 {

    public static final ProfileHouseEmptyStateFactory INSTANCE = new ProfileHouseEmptyStateFactory();

    /**
     * No tinting here; the theme style decides the colors, and the int flags are not read.
     */
    public final HtgLottieAnimation invoke(Composer composer, int i) {
        composer.startReplaceableGroup(-613691974);
        StandardHtgLottieAnimation createThemeStyle = LottieAnimationsKt.createThemeStyle(LottieResources.profile_house_empty_state);
        composer.endReplaceableGroup();
        return createThemeStyle;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Untyped bridge; a non-Composer or non-Number argument throws ClassCastException.
        return invoke((Composer) o, ((Number) o1).intValue());
    }
}
