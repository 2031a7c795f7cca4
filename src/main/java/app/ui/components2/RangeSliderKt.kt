/*
 * Draws a themed two-thumb range slider on top of the Material 3 one, with value labels over the
 * thumbs while either thumb is dragged and optional content above the track. The Material slider
 * reports each new value through a validator. For models that forbid overlap, the validator keeps
 * the thumbs a thumb's width apart before it calls the model's onValueChange. The track slot turns
 * the active range into 0..1 fractions and stores them in shared state, and the custom layout
 * reads those fractions during placement to put each label over its thumb. Placement also stores
 * the measured slider width, which the validator uses, and the label push-apart offset, which is
 * passed back to the labels on their next composition.
 */
@file:OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)

package app.ui.components2

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.RangeSlider as MaterialRangeSlider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme
import app.ui.components2.measure.dpToPx
import app.ui.components2.measure.findMeasurable
import app.ui.components2.measure.findMeasurableOrNull
import app.ui.components2.measure.pxToDp
import app.ui.layout.HtgBox
import app.ui.layout.HtgLayout
import app.ui.layout.HtgModifier
import app.ui.layout.HtgRow
import app.ui.layout.HtgRowModifier
import app.ui.modifier.composeModifier
import app.ui.modifier.updateComposeModifier
import kotlin.math.roundToInt

/**
 * The thumb is a filled pill of xLarge size. Its border grows from the one spacing to the two
 * spacing over 500 ms while its own interaction source reports a drag, and shrinks back when the
 * drag ends.
 */
@Composable
private fun thumbBorder(interactionSource: InteractionSource) {
    val borderWidth by animateDpAsState(
        if (interactionSource.collectIsDraggedAsState().value) {
            HtgTheme.spacing.two2
        } else {
            HtgTheme.spacing.one1
        },
        tween(500),
        "BorderWidth"
    )
    HtgBox(
        HtgModifier
            .size(xLargeSpacing())
            .fill(HtgTheme.colors.gray.subtle, HtgTheme.shapes.pill)
            .border(
                borderWidth,
                HtgTheme.colors.primary.strong,
                HtgTheme.shapes.pill
            )
            .clip(HtgTheme.shapes.pill)
            .updateComposeModifier {
                // composed defers reading LocalIndication until the modifier is applied, so the
                // indication reacts to the same interaction source as the drag.
                composed { indication(interactionSource, LocalIndication.current) }
            }
    )
}

/**
 * The track is a row of three weighted boxes: inactive space before the start fraction, the
 * primary-colored active part, and inactive space after the end fraction. For 0.25..0.75 the
 * weights are 0.25, 0.5 and 0.25.
 */
@Composable
private fun activeRangeTrack(normalizedActiveRange: ClosedFloatingPointRange<Float>) {
    val startWeight = normalizedActiveRange.start
    val activeWeight = (normalizedActiveRange.endInclusive - normalizedActiveRange.start)
    val endWeight = (1f - normalizedActiveRange.endInclusive)

    HtgRow(
        modifier = HtgRowModifier.fillMaxWidth().height(xxxSmallSpacing())
            .background(HtgTheme.colors.gray.base)
    ) {
        // A zero share, such as a start thumb at the very beginning, gets no weight at all instead
        // of a weight of zero.
        HtgBox(if (startWeight > 0f) HtgModifier.weight(startWeight) else HtgModifier)
        val activeModifier = HtgModifier.fillMaxHeight().background(HtgTheme.colors.primary.base)
        HtgBox(if (activeWeight > 0f) activeModifier.weight(activeWeight) else activeModifier)
        HtgBox(if (endWeight > 0f) HtgModifier.weight(endWeight) else HtgModifier)
    }
}

/**
 * Centers a label over a thumb. The thumb center travels from half a thumb in to half a thumb
 * before the end, so thumb 40, width 340, fraction 0.5 and label width 60 give an x of 20 + 150 -
 * 30 = 140.
 */
private fun computeLabelPosition(
    thumbSizePx: Int,
    sliderWidthPx: Int,
    layoutHeight: Int,
    label: Placeable,
    slider: Placeable,
    fraction: Float
): Pair<Int, Int>  {
    val halfLabelWidth = label.width / 2

    val x = (thumbSizePx / 2 + ((sliderWidthPx - thumbSizePx) * fraction) - halfLabelWidth).roundToInt()
    // The label's bottom edge lands on the slider's top edge, since the layout places the slider
    // at its bottom.
    val y = layoutHeight - slider.height - label.height
    return Pair(x, y)
}

/**
 * Returns the onValueChange handed to the Material slider. When the model allows overlap, every
 * value is forwarded unchanged.
 */
private fun createRangeValidator(
    type: SliderModel.Range,
    sliderWidthPx: Int,
    thumbSizePx: Int
): (ClosedFloatingPointRange<Float>) -> Unit {
    return { value ->
        if (!type.canOverlap) {
            // Width of one thumb expressed in value units; thumbs are kept at least this far apart
            val minDistance = ((type.valueRange.endInclusive - type.valueRange.start) /
                    (sliderWidthPx - thumbSizePx) * thumbSizePx)

            // With valueRange 0..300, slider width 340 and thumb 40, minDistance is 300 / 300 * 40
            // = 40. The thumbs count as too close once end minus start drops below 40.
            val halfMinDistance = minDistance / 2
            if (value.start + halfMinDistance > (value.endInclusive - halfMinDistance)) {
                // The thumb that moved further from the model's current value is treated as the
                // dragged one. For current 100..200 and new 180..200, the start moved 80 and the
                // end moved 0.
                val startMoved = Math.abs(type.value.start - value.start) >
                        Math.abs(type.value.endInclusive - value.endInclusive)

                // overlap is minDistance minus the gap, so 180..200 gives 40 - 20 = 20.
                val overlap = value.start + halfMinDistance - (value.endInclusive - halfMinDistance)
                if (startMoved) {
                    // The dragged start keeps its value but stays at least minDistance below the
                    // maximum. The end is pushed up by the overlap and capped at the maximum, so
                    // 180..200 becomes 180..220.
                    val start = Math.min(value.start, (type.valueRange.endInclusive - minDistance))
                    val end = Math.min(type.valueRange.endInclusive, (value.endInclusive + overlap))
                    // A pushed pair equal to the current value is dropped, so a thumb held against
                    // the other thumb or an edge does not resend the same value.
                    if (start != type.value.start || end != type.value.endInclusive) {
                        type.onValueChange(start..end)
                    }
                } else {
                    // In the mirror case, the dragged end keeps its value but stays at least
                    // minDistance above the minimum. The start is pushed down by the overlap and
                    // floored at the minimum.
                    val start = Math.max(type.valueRange.start, (value.start - overlap))
                    val end = Math.max(value.endInclusive, (type.valueRange.start + minDistance))
                    if (start != type.value.start || end != type.value.endInclusive) {
                        type.onValueChange(start..end)
                    }
                }
            } else {
                type.onValueChange(value)
            }
        } else {
            type.onValueChange(value)
        }
    }
}

@Composable
private fun xLargeSpacing(): Dp { return HtgTheme.spacing.xLarge40 }

@Composable
private fun xxxSmallSpacing(): Dp { return HtgTheme.spacing.xxxSmall4 }

/**
 * Maps a range to fractions of bounds: 150..250 within 100..300 gives 0.25..0.75.
 */
private fun normalizeRangeTo(
    range: ClosedFloatingPointRange<Float>,
    bounds: ClosedFloatingPointRange<Float>
): ClosedFloatingPointRange<Float> {
    // Bounds without a span (a single price) count as one wide, so the range maps to 0..0 where the
    // slider puts both thumbs, not to NaN, which no label can be placed at.
    val span = (bounds.endInclusive - bounds.start).takeIf { it > 0f } ?: 1f

    return (range.start - bounds.start) / span..(range.endInclusive - bounds.start) / span
}

/**
 * The Material slider shows only the model's value, so the model must store what onValueChange
 * delivers for the thumbs to move.
 */
@Composable
fun RangeSlider(
    type: SliderModel,
    modifier: SliderModifier = SliderModifier.Default,
    content: @Composable () -> Unit = {}
) {
    val colors = SliderDefaults.colors(
        thumbColor = HtgTheme.colors.primary.base,
        activeTrackColor = HtgTheme.colors.primary.base,
        inactiveTrackColor = HtgTheme.colors.gray.base
    )
    val thumbSizePx = dpToPx(xLargeSpacing())
    val trackHeightPx = dpToPx(xxxSmallSpacing())
    // Holds the thumb fractions. The track slot writes them while composing and label placement
    // reads them. They start as the full 0..1.
    var activeRange by remember { mutableStateOf(0f..1f) }
    // Holds half the overlap of the two labels in px. It is written during placement and passed to
    // the labels as opposite offsets.
    var labelOffsetPx by remember { mutableStateOf(0) }
    // Holds the measured slider width. It is written during measure and read when the validator is
    // rebuilt on the next composition, and stays 0 until the first measure.
    var sliderWidthPx by remember { mutableStateOf(0) }
    var startLabel by remember { mutableStateOf<String?>(null) }
    var endLabel by remember { mutableStateOf<String?>(null) }

    // Labels are copied from a Range model on each composition; any other model leaves them as
    // they were.
    when (type) {
        is SliderModel.Range -> {
            startLabel = type.startLabel
            endLabel = type.endLabel
        }
    }

    // True while either thumb is dragged; the labels are visible only then.
    var isDragging by remember { mutableStateOf(false) }

    // Hosts the Material slider with minimum touch-target enforcement turned off, so its size
    // comes from the thumb and track slots instead of being padded up.
    @Composable
    fun rangeSliderProvider() {
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false,
            LocalMinimumInteractiveComponentSize provides Dp.Unspecified
        ) {
            when (type) {
                is SliderModel.Range -> {
                    val startInteractionSource = remember { MutableInteractionSource() }
                    val endInteractionSource = remember { MutableInteractionSource() }
                    val isStartDragged = startInteractionSource.collectIsDraggedAsState().value
                    val isEndDragged = endInteractionSource.collectIsDraggedAsState().value
                    // Set from both interaction sources during composition, so the labels appear
                    // when a drag starts on either thumb.
                    isDragging = isStartDragged || isEndDragged
                    // The track slot gets the slider state each time the track is composed. It
                    // converts the active range into fractions before drawing, which keeps
                    // activeRange current for label placement.
                    MaterialRangeSlider(
                        value = type.value,
                        onValueChange = createRangeValidator(type, sliderWidthPx, thumbSizePx),
                        valueRange = type.valueRange,
                        colors = colors,
                        startInteractionSource = startInteractionSource,
                        endInteractionSource = endInteractionSource,
                        startThumb = { thumbBorder(startInteractionSource) },
                        endThumb = { thumbBorder(endInteractionSource) },
                        track = {
                            activeRange = normalizeRangeTo(
                                it.activeRangeStart..it.activeRangeEnd,
                                type.valueRange
                            )
                            activeRangeTrack(activeRange)
                        }
                    )
                }
            }
        }
    }

    // The custom layout finds four parts by layout id: the slider, the two labels and the content
    // above the track.
    HtgLayout(
        modifier = modifier.composeModifier(),
        measurePolicy = { measurables, constraints ->
            val sliderPlaceable = findMeasurable(measurables, SliderPart.Slider)
                .measure(constraints)
            sliderWidthPx = sliderPlaceable.width
            val startLabelPlaceable = if (startLabel != null) {
                // A label is measured only when its text is non-null; with null text its part is
                // never placed.
                findMeasurableOrNull(
                    measurables,
                    SliderPart.StartLabel
                )?.measure(constraints)
            } else {
                null
            }

            val endLabelPlaceable: Placeable?
            if (endLabel != null) {
                endLabelPlaceable = findMeasurableOrNull(
                    measurables,
                    SliderPart.EndLabel
                )?.measure(constraints)
            } else {
                endLabelPlaceable = null
            }

            var contentMaxWidth: Int? = sliderPlaceable.width - thumbSizePx
            if ((contentMaxWidth ?: 0) <= 0) {
                // Content spans the distance between the two thumb centers. A slider no wider than
                // a thumb gives a maximum width of 0.
                contentMaxWidth = null
            }

            val contentConstraints =
                constraints.copy(
                    minWidth = constraints.minWidth.coerceAtMost(contentMaxWidth ?: 0),
                    maxWidth = contentMaxWidth ?: 0
                )
            val contentAbovePlaceable: Placeable? = findMeasurableOrNull(
                measurables,
                SliderPart.ContentAboveTrack
            )?.measure(contentConstraints)

            val sliderCenterToTrackBottom = sliderPlaceable.height / 2 + trackHeightPx / 2
            val contentHeight: Int
            if (contentAbovePlaceable == null) {
                contentHeight = 0
            } else {
                contentHeight = contentAbovePlaceable.height
            }
            val width = sliderPlaceable.width
            val height = Math.max(contentHeight + sliderCenterToTrackBottom, sliderPlaceable.height)

            layout(width, height) {
                // Height is the content height plus half the slider and half the track, so the
                // content's bottom meets the top of the track. Slider 40, track 4 and content 30
                // give a height of 52, the slider at y 12 and the track top at 30. Content starts
                // at the first thumb's center.
                contentAbovePlaceable?.place(thumbSizePx / 2, 0)
                sliderPlaceable.place(0, height - sliderPlaceable.height)

                val startPosition: Pair<Int, Int>? = if (startLabelPlaceable != null) {
                    computeLabelPosition(
                        thumbSizePx, width, height, startLabelPlaceable, sliderPlaceable,
                        activeRange.start
                    )
                } else {
                    null
                }

                val endPosition: Pair<Int, Int>?
                if (endLabelPlaceable != null) {
                    endPosition = computeLabelPosition(
                        thumbSizePx, width, height, endLabelPlaceable, sliderPlaceable,
                        activeRange.endInclusive
                    )
                } else {
                    endPosition = null
                }

                if (startPosition != null && endPosition != null &&
                    startPosition.first + startLabelPlaceable!!.width >= endPosition.first) {

                    // Overlapping labels are pushed apart by half of the overlap each
                    val startX = startPosition.first
                    val endX = endPosition.first
                    // startX 100, width 60 and endX 140 give an overlap of 10, so the labels are
                    // placed at 90 and 150 and just touch.
                    val overlap = (startX + startLabelPlaceable.width - endX) / 2

                    // Stored so the labels receive the same push-apart offset on their next
                    // composition.
                    labelOffsetPx = overlap

                    startLabelPlaceable.place(startX - overlap, startPosition.second)
                    endLabelPlaceable!!.place(endX + overlap, endPosition.second)
                } else {
                    // Without a collision, the offset returns to 0.
                    labelOffsetPx = 0
                    if (startPosition != null) {
                        startLabelPlaceable!!.place(startPosition.first, startPosition.second)
                    }
                    if (endPosition != null) {
                        endLabelPlaceable!!.place(endPosition.first, endPosition.second)
                    }
                }
            }
        }
    ) {
        // The slider fills the width, so it defines the layout width and the thumb travel.
        HtgBox(HtgModifier.layoutId(SliderPart.Slider).fillWidth(1.0f)) {
            rangeSliderProvider()
        }

        HtgBox(HtgModifier.layoutId(SliderPart.StartLabel)) {
            AnimatedLabel(
                label = startLabel,
                offset = pxToDp(labelOffsetPx),
                visible = isDragging
            )
        }

        HtgBox(HtgModifier.layoutId(SliderPart.EndLabel)) {
            // The end label gets the negative of the start label's offset.
            AnimatedLabel(
                label = endLabel,
                offset = -pxToDp(labelOffsetPx),
                visible = isDragging
            )
        }

        // The measure policy places this content above the track, or leaves it out when nothing is
        // emitted.
        HtgBox(HtgModifier.layoutId(SliderPart.ContentAboveTrack)) {
            content()
        }
    }
}

/**
 * Fades and slides the label in from below while visible, and out downward when hidden. A null
 * label shows empty text.
 */
@Composable
private fun AnimatedLabel(label: String?, offset: Dp, visible: Boolean) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn() + slideInVertically(initialOffsetY = { slideInOffset(it) }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { slideOutOffset(it) })
    ) {
        HtgBox(HtgModifier.padding(bottom = HtgTheme.spacing.xxxSmall4)) {
            TabularText(label ?: "", offset)
        }
    }
}

/**
 * For a 20 px label, the entry starts 30 px below its place.
 */
private fun slideInOffset(height: Int): Int { return height + (height / 2) }

/**
 * The exit slides only half a height down, so a 20 px label ends 10 px below.
 */
private fun slideOutOffset(height: Int): Int { return height / 2 }
