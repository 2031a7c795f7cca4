// Stands in for Lottie Compose (com.airbnb.lottie.compose) under the renamed package `lottiecompose`;
// each member hands on to it.
package lottiecompose

import androidx.compose.runtime.Composable
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.LottieDynamicProperty

/** LottieCompositionSpec. */
object LottieCompositionSpec {
    /** LottieCompositionSpec.JsonString(jsonString). */
    fun Json(jsonString: String): com.airbnb.lottie.compose.LottieCompositionSpec =
        com.airbnb.lottie.compose.LottieCompositionSpec.JsonString(jsonString)
}

/** LottieDynamicProperties(layers). */
fun ImageDefaults(layers: List<LottieDynamicProperty<*>>): LottieDynamicProperties = LottieDynamicProperties(layers)

@Composable
fun rememberLottieComposition(spec: com.airbnb.lottie.compose.LottieCompositionSpec): LottieCompositionResult =
    com.airbnb.lottie.compose.rememberLottieComposition(spec)

@Composable
fun animateLottieCompositionAsState(composition: LottieComposition?): LottieAnimationState =
    com.airbnb.lottie.compose.animateLottieCompositionAsState(composition)
