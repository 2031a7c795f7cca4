/*
 * Renders a customer-satisfaction rating card with a close button, an animated image, a title, a
 * subtitle, a slider and a submit area. CsatCard only decides whether the card gets a border and
 * padding, then passes the callbacks and the ConsentRepository to RatingSection. RatingSection
 * keeps the slider position in a remembered float and picks the image and subtitle from its
 * whole-number part. When isCompleted on the repository is true, it switches to the end texts and
 * image and hides the slider and submit area.
 */
package app.csat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import app.ui.compose.HtgTheme
import app.ui.compose.resourceString
import app.ui.components2.HtgImage
import app.ui.components2.HtgText
import app.ui.components2.ImageModifier
import app.ui.components2.ImageSource
import app.ui.components2.SelectableIconButton
import app.ui.components2.Spacer
import app.ui.components2.SpacerModifier
import app.ui.layout.HtgBox
import app.ui.layout.HtgColumn
import app.ui.layout.HtgRow
import app.ui.layout.Modifier2
import com.teldevo.ui.theme.foundation.withFadedColor
import com.teldevo.ui.theme.foundation.withStrongColor
import graphics.toImageVector
import iconmodifier.IconSize
import icons.close
import iconsource.toIconSource
import resources.LottieResources
import resources.R_strings

/**
 * The frame depends only on the isEnd argument, while the end-of-survey content depends on
 * state.isCompleted, so the two are read separately.
 */
@Composable
fun CsatCard(
    isEnd: Boolean,
    state: ConsentRepository,
    onSubmit: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    HtgBox(
        // Framed card: bordered and padded only when requested
        modifier = if (isEnd) {
            Modifier2
                .border(
                    width = HtgTheme.spacing.one1,
                    color = HtgTheme.colors.gray.light,
                    shape = HtgTheme.shapes.large
                )
                .padding(
                    all = HtgTheme.spacing.small16
                )
        } else {
            Modifier2
        }
    ) {
        RatingSection(
            onSubmit = onSubmit,
            onDismiss = onDismiss,
            csatCardState = state
        )
    }
}

@Composable
private fun RatingSection(
    onSubmit: (Int) -> Unit,
    onDismiss: () -> Unit,
    csatCardState: ConsentRepository
) {
    HtgColumn(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Holds the slider position across recompositions, starting at 0. That start value shows
        // the entry subtitle and the plain stars image, and keeps the submit area hidden.
        val sliderValue = remember {
            androidx.compose.runtime.mutableFloatStateOf(0f)
        }
        HtgRow {
            Spacer(
                modifier = SpacerModifier.weight(
                    weight = 1f
                )
            )
            SelectableIconButton(
                size = IconSize.Small,
                onClick = onDismiss,
                icon = HtgTheme.icons.close.toImageVector().toIconSource(),
                contentDescription = null
            )
        }
        // toInt truncates toward zero, so a slider value of 3.7 shows stars3. The subtitle uses
        // the same truncation, so image and label always match.
        HtgImage(
            image = ImageSource.Resource.of(
                ratingIconRes(
                    sliderValue.floatValue.toInt(),
                    isEnd = csatCardState.isCompleted
                )
            ),
            modifier = ImageModifier.size(
                HtgTheme.spacing.large32
            ),
            contentDescription = null,
            contentScale = ContentScale.Crop
        )
        Spacer(
            modifier = SpacerModifier.height(
                height = HtgTheme.spacing.small16
            )
        )
        HtgText(
            text = title(isEnd = csatCardState.isCompleted),
            style = HtgTheme.localTypeScale.heading.withStrongColor(),
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = SpacerModifier.height(
                height = HtgTheme.spacing.two2
            )
        )
        HtgText(
            text = ratingSubtitle(
                value = sliderValue.floatValue.toInt(),
                isEnd = csatCardState.isCompleted
            ),
            style = HtgTheme.localTypeScale.body.withFadedColor(),
            textAlign = TextAlign.Center
        )
        Spacer(
            modifier = SpacerModifier.height(
                height = HtgTheme.spacing.small16
            )
        )
        // Once isCompleted becomes true the slider leaves the screen, so no further rating can be
        // picked.
        AnimatedVisibility(
            visible = !csatCardState.isCompleted
        ) {
            RatingSlider(
                onValueChange = {
                    sliderValue.value = it
                },
                value = sliderValue.floatValue
            )
        }
        // Appears as soon as the value moves above zero. A value of 0.4 already shows it, even
        // though toInt gives 0 and the subtitle still reads as the entry text.
        AnimatedVisibility(
            visible = sliderValue.floatValue > 0 && !csatCardState.isCompleted
        ) {
            HtgColumn {
                // Passes the state object rather than its current float, so the submit content can
                // read the position at the time it acts, not a value fixed at this composition.
                CsatSubmitContent(
                    onSubmit = onSubmit,
                    sliderValue = sliderValue
                )
            }
        }
        Spacer(
            modifier = SpacerModifier.height(
                height = HtgTheme.spacing.small16
            )
        )
    }
}

/**
 * isEnd is tested first, so the end subtitle wins over any rating. Values other than 0 to 5, such
 * as -1 or 6, fall back to the entry subtitle, just as 0 does.
 */
@Composable
private fun ratingSubtitle(
    value: Int,
    isEnd: Boolean
): String =
    when {
        isEnd ->
            R_strings.app_csat_end_subtitle.resourceString
        value == 0 ->
            R_strings.app_csat_entry_subtitle.resourceString
        value == 1 ->
            R_strings.app_csat_rating_label_one.resourceString
        value == 2 ->
            R_strings.app_csat_rating_label_two.resourceString
        value == 3 ->
            R_strings.app_csat_rating_label_three.resourceString
        value == 4 ->
            R_strings.app_csat_rating_label_four.resourceString
        value == 5 ->
            R_strings.app_csat_rating_label_five.resourceString
        else ->
            R_strings.app_csat_entry_subtitle.resourceString
    }

/**
 * Chooses between the end heading and the entry heading, using the same completion flag as the
 * subtitle and image.
 */
@Composable
private fun title(
    isEnd: Boolean
):String = if(isEnd) {
        R_strings.app_csat_end_title.resourceString
    } else {
        R_strings.app_csat_entry_title.resourceString
    }

/**
 * Uses the same branch order as ratingSubtitle, so each value gets the image that goes with its
 * label. The result is a resource id handed to ImageSource.Resource.of.
 */
private fun ratingIconRes(value: Int, isEnd: Boolean): Int =
    when {
        isEnd -> LottieResources.hands_up
        value == 0 -> LottieResources.stars
        value == 1 -> LottieResources.stars1
        value == 2 -> LottieResources.stars2
        value == 3 -> LottieResources.stars3
        value == 4 -> LottieResources.stars4
        value == 5 -> LottieResources.stars5
        else -> LottieResources.stars
    }
