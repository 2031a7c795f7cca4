/*
 * Supplies a design theme to a Compose subtree through composition locals, split into two
 * composables. HtgColorsTheme keeps a remembered copy of the colors and refreshes it on every
 * recomposition. It then feeds them to the Material content color, ripple and text selection
 * locals, then to the nested theme-local, color-scheme and gray-card providers. HtgThemeContent
 * provides fonts, radius, elevation, spacing and the flag, derives the Material text style and
 * sets a remembered ripple as the indication. It wraps all of this in a box whose semantics expose
 * test tags as resource ids.
 */
@file:Suppress("DEPRECATION_ERROR", "DEPRECATION")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.compose

import ripple.ColorRippleTheme
import scheme.ProvideColorScheme
import locals.ProvideThemeLocals
import card.ProvideGrayCardContent

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

import app.ui.components2.provideImageLoader
import app.ui.layout.HtgBox
import app.ui.layout.Modifier2
import app.ui.modifier.updateComposeModifier

import com.teldevo.ui.theme.foundation.Fonts
import com.teldevo.ui.theme.foundation.FontVariations
import com.teldevo.ui.theme.foundation.HtgColorsInterface
import com.teldevo.ui.theme.foundation.HtgElevationInterface
import com.teldevo.ui.theme.foundation.HtgRadiusInterface
import com.teldevo.ui.theme.foundation.HtgSpacingInterface
import com.teldevo.ui.theme.foundation.LocalFonts
import com.teldevo.ui.theme.foundation.LocalHtgColors
import com.teldevo.ui.theme.foundation.LocalHtgElevation
import com.teldevo.ui.theme.foundation.LocalHtgRadius
import com.teldevo.ui.theme.foundation.LocalHtgSpacing
import com.teldevo.ui.theme.foundation.LocalHtgTextStyle
import com.teldevo.ui.theme.foundation.LocalHtgTheme

/**
 * Gives the local held by HtgThemeProvider a top-level name, so readers need not reference that
 * object.
 */
val LocalTag: ProvidableCompositionLocal<String?> = HtgThemeProvider.localTag
/**
 * Reads false wherever no provider sits above; HtgThemeContent supplies the real value. Being
 * static, a new value recomposes the whole provided subtree, not just its readers.
 */
val LocalFlag: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

@Composable
fun HtgColorsTheme(
    colors: HtgColorsInterface,
    content: @Composable () -> Unit,
) {
    // A copy made once and refreshed from the given colors on every recomposition.
    val current = remember {
        // remember has no keys, so the same copy object is kept across recompositions and only its
        // values change.
        colors.copy()
    }.apply { updateColorsFrom(colors) }

    // Ripple and content color are read from the incoming colors, while text selection colors come
    // from the remembered copy.
    CompositionLocalProvider(
        LocalHtgColors provides current,
        LocalRippleTheme provides ColorRippleTheme(colors.gray.surface),
        LocalContentColor provides colors.gray.content,
        LocalTextSelectionColors provides current.rememberTextSelectionColors(),
    ) {
        ProvideThemeLocals(
            colors.gray.content,
            colors.gray.border,
            colors.primary.main,
            colors.primary.variant,
        ) {
            ProvideColorScheme(
                colors.accent.base,
                colors.accent.variant,
                colors.gray.border,
                colors.primary.main,
                colors.primary.variant,
                colors.primary.dark,
                colors.success.dark,
                colors.warning.variant,
            ) {
                ProvideGrayCardContent(colors.gray.content) {
                    content()
                }
            }
        }
    }
}

@Composable
fun HtgThemeContent(
    fonts: Fonts,
    fontVariations: FontVariations,
    radius: HtgRadiusInterface,
    elevation: HtgElevationInterface,
    spacing: HtgSpacingInterface,
    flag: Boolean,
    content: @Composable () -> Unit,
) {
    // Called before anything else in this composable, ahead of the ripple and the locals below.
    provideImageLoader()
    // Remembered so the same indication instance is provided across recompositions; any clickable
    // below that reads LocalIndication gets this ripple.
    val ripple = rememberRipple()

    HtgBox(
        modifier = Modifier2.updateComposeModifier {
            // The semantics modifier sits on the box enclosing all content, so the setting reaches
            // every descendant node.
            withTestTags(this)
        }) {
        // The Material text style is derived from the provided fonts' medium text style.
        CompositionLocalProvider(
            LocalFonts provides fonts,
            LocalHtgTheme provides fontVariations,
            LocalHtgRadius provides radius,
            LocalHtgElevation provides elevation,
            LocalHtgSpacing provides spacing,
            LocalHtgTextStyle provides fonts.textMedium,
            LocalFlag provides flag,
            LocalTextStyle provides fonts.textMedium.toTextStyle(),
            LocalIndication provides ripple,
            content = content,
        )
    }
}

private fun withTestTags(modifier: Modifier): Modifier {
    return modifier.semantics { enableTestTags() }
}

private fun SemanticsPropertyReceiver.enableTestTags() {
    // With this set, testTag values appear as view resource ids to UI Automator for this node and
    // its descendants.
    testTagsAsResourceId = true
}

@Composable
private fun HtgColorsInterface.rememberTextSelectionColors(): TextSelectionColors {
    // Keyed on accent, so the selection colors are rebuilt only when accent changes; the
    // background is accent.main at half opacity (alpha 0.5).
    return remember(accent) {
        TextSelectionColors(
            handleColor = accent.base,
            backgroundColor = accent.main.copy(alpha = .5f)
        )
    }
}
