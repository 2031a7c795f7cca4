/*
 * Plays a Lottie animation from a raw resource with the given dynamic properties, repeated a set
 * number of times. The composition, its progress and the dynamic properties are all remembered in
 * composition, so getHtgLottieProperties must be called from a composable.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import app.ui.components2.LottieProperties
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import kotlinx.collections.immutable.ImmutableList

/**
 * An animation from a raw resource, drawn with the given dynamic properties (e.g. layer colours)
 * and played [iterations] times.
 */
data class LottieVectorAnimation(
    val raw: Int,
    val props: ImmutableList<LottieDynamicProperty<*>>,
    val iterations: Int,
) : HtgLottieAnimation {
    @Composable
    override fun getHtgLottieProperties(): LottieProperties {
        // Loads the composition from the raw resource; it stays null until loading ends.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(raw))
        val progress by animateLottieCompositionAsState(composition, iterations = iterations)
        // Progress is handed over as a lambda, so whoever draws the animation reads the animated
        // state at draw time rather than here.
        return LottieProperties(
            composition = composition,
            progress = { progress },
            dynamicProperties = rememberLottieDynamicProperties(*props.toTypedArray()),
        )
    }
}
