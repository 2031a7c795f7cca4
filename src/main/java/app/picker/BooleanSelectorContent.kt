/*
 * Renders a group of boolean toggles as a column of checkbox rows, one per item in the state, with
 * an optional expand/collapse button underneath. Events flow up to the caller. Each row's change
 * is wrapped so the caller receives both the whole group state and the toggled item. The button
 * reports only the group state. The caller owns the state and must pass an updated one back for
 * anything to change on screen.
 */
package app.picker

import app.icons3.IconFactory
import app.icons3.ShieldIconCache
import app.resources.R
import app.ui.color.ColorScheme
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import app.ui.components2.HtgModifier
import app.ui.components2.SpacerComponent
import app.ui.compose.HtgTheme
import app.ui.compose.ThemeResourceResolver
import app.ui.icon.IconResolver
import app.ui.layout.HtgColumn
import app.ui.layout.LayoutModifier
import app.ui.modifier.animateContentSize

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * The isExpanded field of state chooses the button variant: null hides it, true shows the "less"
 * label, and false shows the "more" label.
 */
@Composable
fun BooleanSelector(
    state: SelectorState.BooleanListSelectorItemState,
    onExpandCLick: (SelectorState.BooleanListSelectorItemState) -> Unit,
    onCheckedChange: (SelectorState.BooleanListSelectorItemState, SelectorState.BooleanToggleState) -> Unit,
) {
    // The outer column stacks the row list and the button. The inner column animates its size, so
    // rows added or removed after an expand or collapse resize smoothly.
    HtgColumn(
        content = {
            HtgColumn(
                modifier = LayoutModifier.animateContentSize(),
                content = {
                    for ((index, item) in state.items.withIndex()) {
                        // The keys are onCheckedChange and state, not the item, so every row in
                        // one composition shares this wrapper. It is rebuilt only when the
                        // callback or the group state changes.
                        val firstVisibility =
                            remember(
                                onCheckedChange,
                                state,
                            ) {
                                {
                                        // The value here is the toggle state handed back by the
                                        // row, which is forwarded with the enclosing group state.
                                        value: SelectorState.BooleanToggleState ->
                                    onCheckedChange(state, value)
                                }
                            }
                        checkboxRow(
                            item,
                            onCheckedChange = firstVisibility,
                        )

                        // Spacers go only between rows. With three items, indices 0 and 1 get one
                        // and index 2 does not. An empty list draws nothing.
                        if (index < state.items.size - 1) {
                            SpacerComponent.Spacer(
                                height = HtgTheme.spacing.small16
                            )
                        }
                    }
                }
            )

            // The expand/collapse button is only shown when the list can be expanded
            state.isExpanded?.let { expanded ->
                SpacerComponent.Spacer(height = HtgTheme.spacing.xxSmall8)

                HtgButton(
                    modifier = HtgModifier.paddingAll(HtgTheme.spacing.xxSmall8),
                    text = if (expanded) {
                        ThemeResourceResolver.resolveString(R.string.app_filter_less);
                    } else {
                        ThemeResourceResolver.resolveString(R.string.app_filter_more);
                    },
                    style = ButtonStyle.Flat,
                    icon = if (expanded) {
                        // The expanded variant takes its icon from ShieldIconCache, while the
                        // collapsed variant builds a new one through IconFactory on each
                        // composition. Both are colored from the current theme states.
                        ShieldIconCache.cachedShieldIcon(ColorScheme.create(IconResolver.resolve(HtgTheme.states)));
                    } else {
                        IconFactory.createIcon(ColorScheme.create(IconResolver.resolve(HtgTheme.states)))
                    },
                    onClick = remember(onExpandCLick, state) { { onExpandCLick(state) } },
                )
            }
        }
    )
}
