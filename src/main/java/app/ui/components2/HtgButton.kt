@file:JvmName("HtgButton")

package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import com.teldevo.ui.theme.foundation.FontStyle
import icons.ButtonIcon
import icons.IconResource

/**
 * The button that [ComposableContent] replays: [buttonIcon] and [text] in [fontStyle] between the
 * optional [leadingIcon] and [trailingIcon], on a pill of [color] that casts [elevation]. The
 * content sits inside [contentPadding] and the horizontal and vertical paddings; a selected button
 * is outlined in its text colour, a disabled one draws its content in the muted grey.
 */
@Composable
@JvmName("HtgButton")
fun HtgButton(
    text: String,
    buttonIcon: ButtonIcon,
    fontStyle: FontStyle,
    leadingIcon: IconResource?,
    trailingIcon: IconResource?,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    contentPadding: PaddingValues,
    color: Color,
    elevation: Dp,
    enabled: Boolean,
    selected: Boolean,
    modifier: Modifier = Modifier,
) {
    val shape = HtgTheme.shapes.pill.shape
    val content = if (enabled) fontStyle.color else HtgTheme.colors.gray.muted
    Row(
        modifier = modifier
            .shadow(elevation, shape)
            .clip(shape)
            .background(color, shape)
            .then(if (selected) Modifier.border(2.dp, content, shape) else Modifier)
            .padding(contentPadding)
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        horizontalArrangement = Arrangement.spacedBy(HtgTheme.spacing.xxSmall8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.let { HtgImage(ImageSource.Resource.of(it.resId), Modifier.size(20.dp)) }
        Icon(buttonIcon.getImageVector(), contentDescription = null, tint = content, modifier = Modifier.size(20.dp))
        BasicText(text, style = fontStyle.withColor(content).toTextStyle(), maxLines = 1, overflow = TextOverflow.Ellipsis)
        trailingIcon?.let { HtgImage(ImageSource.Resource.of(it.resId), Modifier.size(20.dp)) }
    }
}
