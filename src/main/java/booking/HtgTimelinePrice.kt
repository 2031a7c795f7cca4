/*
 * Exposes the price package's timeline price state and composable under the booking package.
 */
package booking

import androidx.compose.runtime.Composable
import app.ui.modifier.ModifierFactory

typealias HtgTimelinePriceState = price.HtgTimelinePriceState

/**
 * Hands state, click and modifier straight to the price package's composable, with the column
 * modifier as the default.
 */
@Composable
fun HtgTimelinePrice(state: HtgTimelinePriceState, onClick: () -> Unit, modifier: ModifierFactory = app.ui.layout.HtgColumnModifier) =
    price.HtgTimelinePrice(state, onClick, modifier)

/** The thank-you screen's further services: the transfers card. */
@Composable
fun MoreServicesCard(onClick: () -> Unit) = mobility.MobilityCard(onClick)
