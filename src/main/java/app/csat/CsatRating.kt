package app.csat

import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import app.ui.compose.resourceString
import app.ui.components2.ButtonSize
import app.ui.components2.HtgButton
import resources.R_strings

/** The CSAT card's state: shown, and whether the rating was already given. */
typealias ConsentRepository = csat.CsatCard.CsatCardState.Visible

/** The rating slider: 0 (not rated yet) to 5 stars, in whole steps. */
@Composable
fun RatingSlider(onValueChange: (Float) -> Unit, value: Float) {
    Slider(value = value, onValueChange = onValueChange, valueRange = 0f..5f, steps = 4)
}

/** Sends the slider's rating (its whole stars). */
@Composable
fun CsatSubmitContent(onSubmit: (Int) -> Unit, sliderValue: MutableFloatState) {
    HtgButton(
        onClick = { onSubmit(sliderValue.floatValue.toInt()) },
        text = R_strings.app_csat_submit.resourceString,
        size = ButtonSize.Small,
    )
}
