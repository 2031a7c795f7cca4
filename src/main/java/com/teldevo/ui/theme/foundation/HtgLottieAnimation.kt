package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.ui.components2.LottieProperties
import icons.ButtonIcon

interface HtgLottieAnimation : ButtonIcon {

    /**
     * Lottie animations have no static image vector: any implementer keeping this default fails
     * on getImageVector, so callers must use getHtgLottieProperties instead.
     */
    @Composable
    override fun getImageVector(): ImageVector =
        throw IllegalStateException("HtgLottieAnimation can only provide HtgLottieProperties via getHtgLottieProperties")

    /**
     * Composable accessor of the animation's properties.
     */
    @Composable
    fun getHtgLottieProperties(): LottieProperties
}

/** The properties of this animation, resolved in the current composition. */
@Composable
fun HtgLottieAnimation.asLottieProperties(): LottieProperties = getHtgLottieProperties()

/** The theme's style holder is where the illustrations are reached from. */
typealias HtgIllustrationHolder = HtgFoundationHolder

/** A dynamic property of one layer of an animation. */
typealias DynamicLayer = com.airbnb.lottie.compose.LottieDynamicProperty<*>
