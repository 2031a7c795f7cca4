/*
 * Draws one chat message: a sender header above a bubble whose look depends on who sent it
 * (ChatPartner or User) and on its MessageState (Error, Items or None). drawChatMessageOuter is
 * the only public entry point. It picks the side padding, alignment, bubble shape, background and
 * optional border. It then draws the header, the status row, and one of three extras: a loading
 * indicator for None, an action button for Error, or an item list for non-empty Items. The private
 * helpers each draw one part and share only theme values.
 */
package app.modifier

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import iconmodifier.ContentColor
import app.iconmodifier.HtgIcon
import app.iconmodifier.HtgListIcon
import iconmodifier.IconSize
import app.iconmodifier.IconTints
import app.modifier.MessageState.Items.ItemsContent
import app.modifier.MessageState.Items.ItemsContent.ItemList.ItemEntry
import app.ui.compose.ButtonIcon
import app.ui.compose.status
import app.ui.components2.ButtonStyle
import app.ui.components2.HtgButton
import app.ui.components2.HtgListItem
import app.ui.components2.HtgLoadingIndicator
import app.ui.components2.HtgSpacer
import app.ui.components2.HtgText
import app.ui.components2.HtgTextModifier
import app.ui.components2.ListItemType
import app.ui.components2.ButtonSize
import app.ui.icons.warning
import app.ui.image.asIcon
import app.ui.layout.BubbleSurface
import app.ui.layout.HtgBox
import app.ui.layout.HtgBoxModifier
import app.ui.layout.HtgColumn
import app.ui.layout.HtgColumnModifier
import app.ui.layout.HtgRow
import app.ui.layout.HtgRowModifier
import app.ui.compose.HtgTheme
import com.teldevo.ui.theme.foundation.inverted

@Composable
private fun drawActionButton(button: MessageState.Error.ActionButtonState) {
    HtgSpacer(height = HtgTheme.spacing.small16)
    HtgBox(
        modifier = HtgBoxModifier.width(IntrinsicSize.Max).padding(horizontal = HtgTheme.spacing.small16),
        contentAlignment = Alignment.CenterEnd,
    )
    {
        HtgButton(button.onClick, button.label, style = ButtonStyle.Neutral, size = ButtonSize.Small)
    }
}

@Composable
fun drawChatMessageOuter(userIcon: ButtonIcon, userName: String, variant: HtgThemeConfig, state: MessageState) {
    // The two paddings are mirrored: ChatPartner gets small16 at the start and xxxLarge56 at the
    // end, and User the reverse. This pushes each bubble toward its own side of the screen.
    val startPadding = when (variant) {
        HtgThemeConfig.ChatPartner -> HtgTheme.spacing.small16
        HtgThemeConfig.User -> HtgTheme.spacing.xxxLarge56
    }
    val endPadding = when (variant) {
        HtgThemeConfig.ChatPartner -> HtgTheme.spacing.xxxLarge56
        HtgThemeConfig.User -> HtgTheme.spacing.small16
    }
    val horizontalAlignment = when (variant) {
        HtgThemeConfig.ChatPartner -> Alignment.Start
        HtgThemeConfig.User -> Alignment.End
    }
    HtgColumn(
        modifier = HtgColumnModifier.fillMaxWidth().padding(start = startPadding, end = endPadding),
        horizontalAlignment = horizontalAlignment,
    )
    {
        drawUserHeader(userIcon, userName)
        HtgSpacer(height = HtgTheme.spacing.small16)
        val shape = when (variant) {
            HtgThemeConfig.ChatPartner -> HtgTheme.shapes.bubbleLeft
            HtgThemeConfig.User -> HtgTheme.shapes.bubbleRight
        }
        // An error overrides the variant colour and shows the light error tone for both senders.
        // Otherwise partner bubbles are light gray and user bubbles primary main.
        val c = when (state) {
            is MessageState.Error -> HtgTheme.colors.error.lighter
            is MessageState.Items, MessageState.None -> when (variant) {
                HtgThemeConfig.ChatPartner -> HtgTheme.colors.gray.light
                HtgThemeConfig.User -> HtgTheme.colors.primary.main
            }
        }
        // A border colour exists only for Error; for the other states it stays null and the border
        // step below is skipped.
        val c2: Color? = when (state) {
            is MessageState.Error -> HtgTheme.colors.error.main
            is MessageState.Items, MessageState.None -> null
        }

        // Error bubbles align their children to the end, which keeps the action button and status
        // row at the end edge; other states align to the start.
        val h = if (state is MessageState.Error) Alignment.End else Alignment.Start

        var bubbleModifier = HtgColumnModifier.background(c, shape)
        if (c2 != null) {
            bubbleModifier = bubbleModifier.border(HtgTheme.spacing.one1, c2, shape)
        }

        // Min intrinsic width lets the bubble shrink to fit its content instead of filling the
        // padded column.
        HtgColumn(
            modifier = bubbleModifier.width(IntrinsicSize.Min).padding(vertical = HtgTheme.spacing.small16),
            horizontalAlignment = h,
        )
        {
            BubbleSurface {
                drawStatusRow(state, variant) }
            when {
                state is MessageState.None -> {
                    drawVariantAvatar(variant)
                }

                state is MessageState.Error -> {
                    drawActionButton(state.button)
                }

                // This branch is entered only when the content is not ItemsEmpty. The inner when
                // still has to name ItemsEmpty to be exhaustive, but that arm is not reached from
                // here.
                state is MessageState.Items && state.content !is ItemsContent.ItemsEmpty -> {
                    HtgSpacer(height = HtgTheme.spacing.small16)
                    when (state.content) {
                        is ItemsContent.ItemList -> drawItemList(state.content.items)
                        ItemsContent.ItemsEmpty -> throw IllegalStateException()
                    }
                }

                else -> Unit
            }
        }
    }
}


@Composable
private fun drawStatusRow(state: MessageState, variant: HtgThemeConfig) {
    HtgRow(
        modifier = HtgRowModifier.padding(horizontal = HtgTheme.spacing.small16),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (state is MessageState.Error) {
            HtgIcon(HtgTheme.icons.status.warning.asIcon, IconSize.Medium, ContentColor.Error)
            HtgSpacer(width = HtgTheme.spacing.small16)
        }
        // None has no text, so for that state the row draws only its padding.
        val text = when (state) {
            is MessageState.Items -> state.text
            is MessageState.Error -> state.text
            MessageState.None -> null
        }
        if (text != null) {
            val textStyle = HtgTheme.typography.body
            // The inverted body style is used only for User Items, whose bubble has the primary
            // main background. Error bubbles keep the plain style for both senders.
            val color = if (state is MessageState.Items && variant == HtgThemeConfig.User) {
                textStyle.inverted()
            } else {
                textStyle
            }
            HtgText(text, HtgTextModifier.width(IntrinsicSize.Max), color)
        }
    }
}

@Composable
private fun drawItemList(items: List<ItemEntry>) {
    HtgColumn {
        items.forEach { entry ->
            val leadingContent: (@Composable () -> Unit)? = when (val icon = entry.icon) {
                is ItemEntry.ItemIcon.ItemIconResource -> {
                    {
                        HtgListIcon(icon.resource, IconTints.Default)
                    }
                }

                null -> null
            }
            HtgListItem(
                onClick = { entry.onClick(entry.value) },
                text = entry.title,
                type = ListItemType.Default,
                modifier = HtgBoxModifier.padding(horizontal = HtgTheme.spacing.small16),
                secondaryText = entry.subtitle,
                leadingContent = leadingContent,
            )
        }
    }
}

@Composable
private fun drawVariantAvatar(variant: HtgThemeConfig) {
    HtgBox(
        modifier = HtgBoxModifier.width(IntrinsicSize.Max).padding(horizontal = HtgTheme.spacing.small16),
        contentAlignment = Alignment.CenterEnd,
    )
    {
        val a = HtgTheme.typography.body

        // Zero-width text that gives the box the height of one text line
        HtgText("[]", HtgTextModifier.width(0.dp), a)
        // The indicator colour contrasts with the bubble behind it: dark gray on the partner's
        // light gray bubble, light gray on the user's primary bubble.
        HtgLoadingIndicator(
            color = when (variant) {
                HtgThemeConfig.ChatPartner -> HtgTheme.colors.gray.dark
                HtgThemeConfig.User -> HtgTheme.colors.gray.light
            }
        )
    }
}

@Composable
private fun drawUserHeader(userIcon: ButtonIcon, userName: String) {
    HtgRow(verticalAlignment = Alignment.CenterVertically) {

        HtgIcon(userIcon, IconSize.Small, ContentColor.Primary)
        HtgSpacer(width = HtgTheme.spacing.xxxSmall4)
        HtgText(userName, style = HtgTheme.typography.caption)
    }
}
