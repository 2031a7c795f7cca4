package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable

/** [style] with the strong variation. */
@Composable
fun withStrongColor(style: FontStyle): FontStyle = style.withStrongColor()

/** [style] with the faded variation. */
@Composable
fun withFadedColor(style: FontStyle): FontStyle = style.withFadedColor()

/** [style] with the link variation. */
@Composable
fun withLinkColor(style: FontStyle): FontStyle = style.withLinkColor()
