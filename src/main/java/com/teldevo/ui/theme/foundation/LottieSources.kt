package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import app.ui.components2.LottieProperties

/** Something that resolves to Lottie properties during composition. */
interface LottieImageSource : HtgLottieAnimation {
    @Composable
    fun getLottieProperties(): LottieProperties

    @Composable
    override fun getHtgLottieProperties(): LottieProperties = getLottieProperties()
}

/** A Lottie animation of the theme, read as properties during composition. */
interface LottieAsset {
    val lottieProperties: LottieProperties
        @Composable get
}
