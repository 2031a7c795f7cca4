/*
 * Loads a Lottie animation from a raw JSON resource and recolors it from theme color tokens.
 * getHtgLottieProperties reads the JSON text once per call, builds the composition and its
 * progress, and hands the same text to buildLayers. buildLayers uses parseColorLayers to find the
 * layer names that mark colors. Names starting with "htg/" become single-color filters and names
 * like "Gradient: a to b" become multi-color filters, all looked up in colorTokens().
 */
package com.teldevo.ui.theme.foundation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.compositeOver

import app.ui.compose.ComposeResources

import app.ui.components2.LottieProperties

internal data class StandardHtgLottieAnimation(
    private val resId: Int,
) : HtgLottieAnimation {

    @Composable
    override fun getHtgLottieProperties(): LottieProperties {
        val jsonContent = ComposeResources.openRawResourceStream(resId)
            .bufferedReader()
            .use { it.readText() }

        val composition by rememberLottieComposition(
            LottieCompositionSpec.JsonString(jsonContent),
        )

        // With default arguments the animation plays through once, and progress reports its
        // current position.
        val progress by animateLottieCompositionAsState(composition)

        return LottieProperties(
            composition = composition,
            progress = { progress },
            dynamicProperties = LottieDynamicProperties(
                buildLayers(jsonContent),
            ),
        )
    }

    @Composable
    private fun buildLayers(jsonContent: String): List<DynamicLayer> {
        val htgLayers = parseColorLayers(jsonContent)
        val colorTokens = colorTokens()

        // Every "htg/" name, prefix included, must be a key of the map colorTokens() returns, or
        // getValue throws. "**" is passed as the keypath pattern for each filter.
        return buildList {
            htgLayers.colors.forEach { tokenName ->
                val color = colorTokens.getValue(tokenName)

                add(colorPathFilter(color, "**", tokenName))
            }

            htgLayers.gradientLists.forEach { tokens ->
                val colors = tokens.flatMapIndexed { index, token ->
                    val currentColor = colorTokens.getValue(token)
                    val fromColor = tokens.getOrNull(index + 1)
                        ?.let { colorTokens[it] }
                        ?.copy(.5F)
                        ?.compositeOver(currentColor)
                    listOfNotNull(currentColor, fromColor).toImmutableList()
                }
                // Joining with " to " rebuilds the original layer name from its split tokens.
                add(colorsPathFilter(colors, "**", "Gradient: ${tokens.joinToString(" to ")}"))
            }
        }
    }

    // Layer names starting with "htg/" are color tokens, "Gradient: a to b" names list gradient tokens.
    private fun parseColorLayers(jsonContent: String): HtgColorLayers {
        // Matches only the exact form "nm": "value" with one space after the colon; group 1
        // captures the name.
        val nameRegex = Regex(""""nm": "([^"]+)"""")

        val layerNames = nameRegex.findAll(jsonContent)
            .map { it.groupValues[1] }
            .toList()
            .distinct()

        val tokenNames = layerNames.filter { it.startsWith("htg/") }
        val gradientLists = layerNames.filter { it.startsWith("Gradient: ") }
            .map { names -> names.substringAfter("Gradient: ").split(" to ").toImmutableList() }

        return HtgColorLayers(
            colors = tokenNames.toImmutableList(),
            gradientLists = gradientLists.toImmutableList(),
        )
    }

    /**
     * Holds the single-color names and the gradient token lists, both in the order they first
     * appear in the JSON.
     */
    private data class HtgColorLayers(
        val colors: ImmutableList<String>,
        val gradientLists: ImmutableList<ImmutableList<String>>,
    )
}
