package app.ui.components2

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.util.lerp as interpolate
import app.ui.components2.measure.takeMeasurable
import kotlin.math.roundToInt

/**
 * Measure policy of the action row.
 *
 * The dismiss button is placed at the start and the action buttons at the end. The title is placed
 * in between; its start, width and vertical position are interpolated with [animationValue].
 */
internal class ActionRowMeasurePolicy(
    private val heightSmall: Float,
    private val width: Dp,
    private val stepWidth: Dp,
    private val animationValue: Float,
    private val buttonsPadding: Dp,
    private val animationDelay: Float,
    private val heightLarge: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Take the measurables for each action row part; no other children are allowed
        val remainingMeasurables = measurables.toMutableList()
        // The dismiss button is measured first because the action buttons' max width and the
        // title's start both depend on its width.
        val dismissButtonMeasurable = takeMeasurable(remainingMeasurables, SheetSection.DismissButton)
        val actionButtonsMeasurable = takeMeasurable(remainingMeasurables, SheetSection.ActionButtons)
        val titleMeasurable = takeMeasurable(remainingMeasurables, SheetSection.Title)
        // Fails if any measurable is left after the three sections are taken, so the row rejects
        // any other child.
        if (remainingMeasurables.isNotEmpty()) throw IllegalStateException()

        // Measure the dismiss button constrained to a small height
        val dismissButtonPlaceable = dismissButtonMeasurable?.measure(
            constraints.copy(maxHeight = heightSmall.roundToInt()),
        )
        // Gap after the dismiss button: [width] if the button has a width, [stepWidth] otherwise
        val dismissButtonHeightPadding = (width.takeIf { (dismissButtonPlaceable?.measuredWidth ?: 0) > 0 } ?: stepWidth)
        // Space reserved for the dismiss button plus its gap. For example, a 40dp button with
        // width 16dp gives 56dp, and a missing or zero-width button gives stepWidth alone.
        val dismissButtonHorizontalPadding = dismissButtonHeightPadding +
                (dismissButtonPlaceable?.measuredWidth?.toDp() ?: 0.dp)
        // Horizontal start of the title
        val dismissButtonRightPadding = lerp(
            stepWidth,
            dismissButtonHorizontalPadding,
            LinearOutSlowInEasing.transform(animationValue),
        ).roundToPx()

        // Measure the action buttons in the width left beside the dismiss button
        val actionButtonsPlaceable = actionButtonsMeasurable?.measure(
            constraints.copy(
                maxWidth = constraints.maxWidth - (dismissButtonHorizontalPadding + buttonsPadding).roundToPx(),
            ),
        )

        // Measure the title in the space between the dismiss & action buttons
        val titleConstraints = constraints.copy(
            maxWidth = interpolate(
                (constraints.maxWidth - stepWidth.toPx() * 2f) / 2f,
                constraints.maxWidth -
                        ((actionButtonsPlaceable?.measuredWidth ?: 0) + dismissButtonRightPadding + width.toPx() * 2f),
                animationValue,
            ).roundToInt(),
        )
        // The title is measured last because its max width depends on the action buttons' measured
        // width and on the title's start.
        val titlePlaceable = titleMeasurable?.measure(titleConstraints)
        // Set the title's position on the y-axis depending on the animation value
        val dismissButtonYTranslation = interpolate(
            animationDelay - (titlePlaceable?.measuredHeight ?: 0),
            heightSmall / 2f - (titlePlaceable?.measuredHeight ?: 0) / 2,
            animationValue,
        ).roundToInt()

        // The row's size ignores its children: it always takes the full max width and heightLarge
        // rounded to pixels.
        return layout(
            width = constraints.maxWidth,
            height = heightLarge.roundToInt(),
        ) {
            placeLayout(
                dismissButtonPlaceable,
                actionButtonsPlaceable,
                constraints,
                titlePlaceable,
                dismissButtonRightPadding,
                dismissButtonYTranslation,
                this,
            )
        }
    }

   /**
    * Both buttons sit on the top edge; only the title's x and y change with animationValue.
    */
   private fun placeLayout(
       dismissButtonPlaceable: Placeable?,
       actionButtonsMeasurable: Placeable?,
       constraints: Constraints,
       titlePlaceable: Placeable?,
       dismissButtonRightPadding: Int,
       dismissButtonYTranslation: Int,
       placementScope: Placeable.PlacementScope,
   ) = with(placementScope) {
       // Place the buttons
       dismissButtonPlaceable?.place(0, 0)
       // Aligns the buttons' end with the row's end. For example, maxWidth 360 and a measured
       // width of 96 give x 264.
       actionButtonsMeasurable?.place(constraints.maxWidth - actionButtonsMeasurable.measuredWidth, 0)

       // Place the title
       titlePlaceable?.place(
           x = dismissButtonRightPadding,
           y = dismissButtonYTranslation,
       )
   }
}
