/*
 * Builds the Lottie animation values that the theme hands out. Factory functions wrap a raw
 * resource id into animation types, and `colorTokens` maps string keys to the current theme
 * colors. The path filter helpers turn one color or a list of colors into a dynamic property aimed
 * at a layer key path. The progress helpers run inside composition: `withAnimatedProgress` turns a
 * `LottieAnimationState` into a progress lambda, and `applyProgressCalculation` remembers the
 * animation's properties and returns a copy that carries that progress.
 */
package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieDynamicProperty
import com.airbnb.lottie.model.KeyPath
import kotlinx.collections.immutable.toImmutableList
import app.ui.compose.HtgTheme

internal fun createThemeStyle(raw: Int): StandardHtgLottieAnimation =
    StandardHtgLottieAnimation(raw)

/**
 * The vararg filters are turned into an immutable list before they are stored, so callers can pass
 * any number of properties, including none, and `iterations` defaults to a single play.
 */
internal fun createStyleSet(
    raw: Int,
    vararg constantFilters: LottieDynamicProperty<*>,
    iterations: Int = 1,
): LottieVectorAnimation =
    LottieVectorAnimation(
        raw,
        constantFilters.asList().toImmutableList(),
        iterations,
    )

/**
 * This must be called from composition because it reads `HtgTheme.colors`. Keys follow
 * "htg/<group>/<shade>": six groups with five shades each, and gray adds extraDark and white, for
 * 32 entries.
 */
@Composable
internal fun colorTokens(): Map<String, Color> {
    val colors = HtgTheme.colors
    return mapOf(
        "htg/primary/dark" to colors.Primary.Dark,
        "htg/primary/normal" to colors.Primary.Normal,
        "htg/primary/light" to colors.Primary.Light,
        "htg/primary/extraLight" to colors.Primary.ExtraLight,
        "htg/primary/superLight" to colors.Primary.SuperLight,
        "htg/accent/dark" to colors.Accent.Dark,
        "htg/accent/normal" to colors.Accent.Normal,
        "htg/accent/light" to colors.Accent.Light,
        "htg/accent/extraLight" to colors.Accent.ExtraLight,
        "htg/accent/superLight" to colors.Accent.SuperLight,
        "htg/success/dark" to colors.Success.Dark,
        "htg/success/normal" to colors.Success.Normal,
        "htg/success/light" to colors.Success.Light,
        "htg/success/extraLight" to colors.Success.ExtraLight,
        "htg/success/superLight" to colors.Success.SuperLight,
        "htg/warning/dark" to colors.Warning.Dark,
        "htg/warning/normal" to colors.Warning.Normal,
        "htg/warning/light" to colors.Warning.Light,
        "htg/warning/extraLight" to colors.Warning.ExtraLight,
        "htg/warning/superLight" to colors.Warning.SuperLight,
        "htg/error/dark" to colors.Error.Dark,
        "htg/error/normal" to colors.Error.Normal,
        "htg/error/light" to colors.Error.Light,
        "htg/error/extraLight" to colors.Error.ExtraLight,
        "htg/error/superLight" to colors.Error.SuperLight,
        "htg/gray/dark" to colors.Gray.Dark,
        "htg/gray/normal" to colors.Gray.Normal,
        "htg/gray/light" to colors.Gray.Light,
        "htg/gray/extraLight" to colors.Gray.ExtraLight,
        "htg/gray/superLight" to colors.Gray.SuperLight,
        "htg/gray/extraDark" to colors.Gray.ExtraDark,
        "htg/gray/white" to colors.Gray.White,
    )
}

fun HtgIllustrationHolder.asDotties(): HtgLottieIcon = HtgLottieIcon.Dotties

fun HtgIllustrationHolder.asProfileHouseEmptyState(): HtgLottieIcon = HtgLottieIcon.ProfileHouseEmptyState

// "**" matches any nested layers below the given path
fun colorPathFilter(color: Color, vararg paths: String, globalWildcard: Boolean = true) =
    LottieDynamicProperty(
        LottieProperty.COLOR_FILTER,
        KeyPath(
            *(if (globalWildcard) paths.asList().plus("**") else paths.asList()).toTypedArray(),
        ),
        SimpleColorFilter(color.toArgb()),
    )

/**
 * This uses the same key path rule as `colorPathFilter`: with `globalWildcard` true, the paths
 * "bg", "circle" become KeyPath("bg", "circle", "**"). The colors are converted to ARGB ints in
 * list order and applied as `GRADIENT_COLOR` rather than `COLOR_FILTER`.
 */
fun colorsPathFilter(colors: List<Color>, vararg paths: String, globalWildcard: Boolean = true) =
    LottieDynamicProperty(
        LottieProperty.GRADIENT_COLOR,
        KeyPath(
            *(if (globalWildcard) paths.asList().plus("**") else paths.asList()).toTypedArray(),
        ),
        colors.map { it.toArgb() }.toTypedArray(),
    )

/**
 * The state is obtained during composition, and `remember(state)` keeps the same lambda while that
 * state object is unchanged. The lambda reads `state.value` only when it is invoked, so progress
 * is sampled at draw time, not fixed at composition.
 */
@Composable
fun HtgLottieAnimation.withAnimatedProgress(
    animationState: @Composable (LottieComposition?) -> LottieAnimationState,
): HtgLottieAnimation =
    applyProgressCalculation(
        progressCalculation = { composition ->
            val state = animationState(composition)
            remember(state) { { state.value } }
        },
    )

/**
 * `progressCalculation` is itself composable and is invoked directly during this composition with
 * the remembered composition.
 */
@Composable
fun HtgLottieAnimation.applyProgressCalculation(
    progressCalculation: @Composable (LottieComposition?) -> () -> Float,
): HtgLottieAnimation {
    val properties = asLottieProperties()
    // When a new `properties` object arrives that is equal to the previous one, the earlier
    // instance is kept, so the later remember calls see a stable key.
    val memorized = remember(properties) { properties }
    // This is keyed only on `memorized`, so a different `progressCalculation` passed on
    // recomposition is not picked up until the properties change.
    val progressFunction = remember(memorized) { progressCalculation }
    // Only `progress` is replaced; every other property comes from the remembered instance.
    return memorized.copy(progress = progressFunction(memorized.composition))
}
