/*
 * Renders a free-text filter card from a FreeTextCardState: a title row, a multi-line text field
 * with a search button, then either the loading content or the suggested filter pills and an
 * optional disclaimer. The composable holds no state of its own. Every user action goes out
 * through the callbacks, and the caller must pass changed text and loading flags back in as a new
 * state. Each pill reports the FilterItem it wraps.
 */
package app.filter

import Ad.HtgColumn
import Ad.HtgFlowRow
import Ad.HtgRow
import app.resources.R_strings
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.ImeAction
import com.teldevo.ui.theme.foundation.withFadedColor
import app.ui.compose.HtgTheme
import app.ui.compose.resolveString
import jd.resolve
import nd.ColorScheme
import app.icons3.FilledIcons
import app.icons3.OutlinedIcons
import app.icons3.SearchIcons
import app.ui.components2.HtgButton
import app.ui.components2.HtgText
import app.ui.components2.PillButton
import app.ui.components2.Spacer
import app.ui.components2.textFieldWithState

@Composable
fun FiltersScreen(
    state: FreeTextCardState,
    onInputChanged: (String) -> Unit,
    onFilterClicked: (FilterItem) -> Unit,
    onSearchClicked: () -> Unit,
    onFreeTextFocusChanged: (FocusState) -> Unit,
) {
    HtgColumn(
        modifier = Modifier
            .clip(HtgTheme.shapes.large.shape)
            .background(HtgTheme.colors.primary.background)
            .padding(HtgTheme.spacing.small16),
    ) {
        HtgRow(verticalAlignment = Alignment.CenterVertically) {
            FilterComposables.titleContent(this)
        }

        Spacer(height = HtgTheme.spacing.small16)
        HtgRow(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Input is disabled while loading, so the text cannot change during a running search.
            // Pressing Done on the keyboard calls the same onSearchClicked as the button. The
            // field shows between two and five lines.
            textFieldWithState(
                value = state.inputText,
                onValueChange = onInputChanged,
                modifier = Modifier.weight(1f),
                enabled = !state.isLoading,
                placeholderText = resolveString(R_strings.app_filters_text_filter_placeholder),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onSearchClicked()
                    },
                ),
                maxLines = 5,
                minLines = 2,
                onFocusChanged = { onFreeTextFocusChanged(it) },
            )
            Spacer(width = HtgTheme.spacing.small16)
            // Enabled only when the text has a non-blank character and nothing is loading; for
            // example, "   " keeps it disabled.
            HtgButton(
                onClick = onSearchClicked,
                icon = SearchIcons.of(ColorScheme.of(resolve(HtgTheme.states))),
                enabled = !state.inputText.isBlank() && !state.isLoading,
            )
        }

        // Visibility is driven by isLoading, and the block below uses the opposite check, so the
        // loading content and the results never show together.
        VisibilityGroup(
            isVisible = state.isLoading,
            content = FilterComposables.visibilityContent,
        )

        if (!state.isLoading) {
            // The spacer sits inside the non-empty check, so an empty filter list leaves no gap.
            if (state.filters.isNotEmpty()) {
                Spacer(height = HtgTheme.spacing.small16)
                HtgFlowRow(
                    horizontalArrangement = Arrangement.spacedBy(HtgTheme.spacing.xxSmall8),
                    verticalArrangement = Arrangement.spacedBy(HtgTheme.spacing.small16),
                ) {
                    // A click hands back the item's pillFilter rather than the FreeTextFilter
                    // wrapper, so the label is not part of what is reported.
                    state.filters.forEach { item ->
                        FilterPillContent(
                            filter = item,
                            onClick = {
                                onFilterClicked(item.pillFilter)
                            },
                        )
                    }
                }
            }
            // A null disclaimer skips both the spacer and the text.
            state.disclaimer?.let {
                Spacer(height = HtgTheme.spacing.small16)
                HtgText(
                    text = it,
                    color = HtgTheme.localTypeScale.body.withFadedColor().color,
                )
            }
        }
    }
}

/**
 * Maps one FreeTextFilter to a pill. When the wrapped item is enabled it gets a filled icon and is
 * selected; otherwise it gets an outlined icon and is unselected.
 */
@Composable
private fun FilterPillContent(
    filter: FreeTextFilter,
    onClick: () -> Unit,
) {
    PillButton(
        text = filter.label,
        onClick = onClick,
        leadingIcon =
            if (filter.pillFilter.isEnabled) {
                FilledIcons.of(ColorScheme.of(resolve(HtgTheme.states)))
            } else {
                OutlinedIcons.of(
                    ColorScheme.of(resolve(HtgTheme.states)),
                )
            },
        selected = filter.pillFilter.isEnabled,
    )
}
