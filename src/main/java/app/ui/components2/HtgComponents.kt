package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme
import app.ui.layout.HtgModifier
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import com.teldevo.ui.theme.foundation.FontStyle
import com.teldevo.ui.theme.foundation.LocalTextStyle
import icons.ButtonIcon

/** The modifier chains of the components: the layout chain under the component's name. */
typealias HtgTextModifier = HtgModifier
typealias HtgButtonModifier = HtgModifier
typealias HtgSpacerModifier = SpacerModifier
typealias ImageModifier = HtgModifier
typealias HtgImageModifier = HtgModifier

/** The two button heights. */
enum class ButtonSize { Normal, Small }

private fun FontStyle.resolve(color: Color, textAlign: TextAlign?): TextStyle {
    val base = toTextStyle()
    return base.copy(
        color = if (color.isSpecified) color else base.color,
        textAlign = textAlign ?: base.textAlign,
    )
}

/**
 * Text in a theme style. textStyle, when given, replaces style; textAlignment is textAlign and
 * lines fixes the number of lines.
 */
@Composable
fun HtgText(
    text: String,
    modifier: ModifierFactory = HtgTextModifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textStyle: FontStyle? = null,
    textAlignment: TextAlign? = null,
    lines: Int? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    HtgText(
        text = AnnotatedString(text),
        modifier = modifier,
        style = style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
        textStyle = textStyle,
        textAlignment = textAlignment,
        lines = lines,
        onTextLayout = onTextLayout,
    )
}

@Composable
fun HtgText(
    text: AnnotatedString,
    modifier: ModifierFactory = HtgTextModifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    textStyle: FontStyle? = null,
    textAlignment: TextAlign? = null,
    lines: Int? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    BasicText(
        text = text,
        modifier = modifier.composeModifier(),
        style = (textStyle ?: style).resolve(color, textAlign ?: textAlignment),
        onTextLayout = onTextLayout,
        overflow = overflow,
        maxLines = lines ?: maxLines,
        minLines = lines ?: 1,
    )
}

/** Text drawn with a Compose TextStyle built from [style]. */
@Composable
fun HtgText(
    text: String,
    style: FontStyle,
    textStyle: TextStyle,
    modifier: ModifierFactory = HtgTextModifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    BasicText(
        text = text,
        modifier = modifier.composeModifier(),
        style = style.toTextStyle().merge(textStyle),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/** Empty space: a fixed width, height or both, or whatever [modifier] gives (e.g. a weight). */
@Composable
fun HtgSpacer(
    modifier: ModifierFactory = HtgSpacerModifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    horizontalSpacing: Dp = Dp.Unspecified,
    size: Dp = Dp.Unspecified,
) {
    var spacer: Modifier = Modifier
    val w = if (width != Dp.Unspecified) width else if (horizontalSpacing != Dp.Unspecified) horizontalSpacing else size
    val h = if (height != Dp.Unspecified) height else size
    if (w != Dp.Unspecified) spacer = spacer.width(w)
    if (h != Dp.Unspecified) spacer = spacer.height(h)
    Spacer(modifier.composeModifier().then(spacer))
}

/** A one-dp line in the theme's border gray across the available width. */
@Composable
fun HtgDivider(
    modifier: ModifierFactory = HtgModifier,
    color: Color = HtgTheme.colors.gray.border,
    thickness: Dp = HtgTheme.spacing.one1,
) {
    Spacer(
        modifier.composeModifier()
            .fillMaxWidth()
            .height(thickness)
            .background(color)
    )
}

/** An indefinite circular progress indicator. */
@Composable
fun HtgLoadingIndicator(
    modifier: ModifierFactory = HtgModifier,
    color: Color = HtgTheme.colors.primary.main,
    size: Dp = HtgTheme.spacing.large32,
) {
    CircularProgressIndicator(
        modifier = modifier.composeModifier().size(size),
        color = color,
        strokeWidth = HtgTheme.spacing.two2 + HtgTheme.spacing.one1,
    )
}

/**
 * A button in one of the theme's [ButtonStyle]s: the label (or title) and an optional icon on the
 * style's colours; while loading (isLoading, loading or showProgress) a progress indicator replaces
 * the label and clicks are ignored.
 */
@Composable
fun HtgButton(
    onClick: () -> Unit,
    text: String? = null,
    modifier: ModifierFactory = HtgButtonModifier,
    style: ButtonStyle = ButtonStyle.Primary,
    size: ButtonSize = ButtonSize.Normal,
    enabled: Boolean = true,
    icon: ButtonIcon? = null,
    isLoading: Boolean = false,
    loading: Boolean = false,
    showProgress: Boolean = false,
    title: String? = null,
) {
    val label = text ?: title
    val busy = isLoading || loading || showProgress
    val colors = style.buttonColors()
    val background = colors.backgroundColor(enabled).value
    val content = colors.contentColor(enabled).value
    val shape = HtgTheme.shapes.pill.shape
    var buttonModifier = modifier.composeModifier()
        .defaultMinSize(minHeight = style.iconSize(size))
        .clip(shape)
    if (background.isSpecified) buttonModifier = buttonModifier.background(background, shape)
    style.borderStroke(content)?.let { buttonModifier = buttonModifier.border(it, shape) }
    buttonModifier = buttonModifier
        .clickable(enabled = enabled && !busy, role = Role.Button, onClick = onClick)
        .padding(style.contentPadding(size))
    Row(
        modifier = buttonModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides content) {
            if (busy) {
                CircularProgressIndicator(
                    modifier = Modifier.size(HtgTheme.spacing.small16 + HtgTheme.spacing.two2),
                    color = content,
                    strokeWidth = HtgTheme.spacing.two2,
                )
            } else {
                if (icon != null) {
                    Icon(icon.getImageVector(), contentDescription = label, tint = content, modifier = Modifier.size(20.dp))
                }
                if (icon != null && label != null) {
                    Spacer(Modifier.width(HtgTheme.spacing.xxSmall8))
                }
                if (label != null) {
                    BasicText(
                        text = label,
                        style = style.contentColor(size, content).toTextStyle(),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/** The component modifier chains under the names of their implementations' interfaces. */
typealias ButtonModifier = app.ui.components2.HtgModifier
internal typealias TextModifier = ModifierDelegate
internal typealias ThemeModifierImpl = ImageModifierImpl
internal typealias ThemeSizeModifierImpl = TabModifierImpl
internal typealias StarModifierImpl = HtgStarModifierImpl

/** The bar chart's modifier chain. */
typealias ChartModifier = HtgModifier

/**
 * [HtgText] under the names the smaller components use: fontStyle is the style, and a Compose
 * textStyle, when given, is merged over it.
 */
@Composable
fun AppText(
    text: String,
    modifier: ModifierFactory = HtgTextModifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    fontStyle: FontStyle? = null,
    textStyle: TextStyle? = null,
) {
    BasicText(
        text = text,
        modifier = modifier.composeModifier(),
        style = (fontStyle ?: style).resolve(color, null).let { if (textStyle != null) it.merge(textStyle) else it },
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/** [AppText] with a plain Compose modifier, e.g. a row weight. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) {
    BasicText(
        text = text,
        modifier = modifier,
        style = style.resolve(color, null),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

@Composable
fun ThemedText(
    text: String,
    modifier: ModifierFactory = HtgTextModifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = AppText(text = text, modifier = modifier, style = style, color = color, maxLines = maxLines)

/** A change to an image's load state before it is drawn (Coil). */
typealias Transformation = (coil.compose.AsyncImagePainter.State) -> coil.compose.AsyncImagePainter.State

/** The items of a top bar's dropdown are top bar action items. */
typealias DropDownActionItem = TopBarActionItem

/** The outline widths of the text field borders. */
object TextFieldBorderDefaults {
    @Composable
    fun thickness(): Dp = HtgTheme.spacing.one1
}

/** The modifier chain of a divider. */
interface DividerModifier : app.ui.modifier.ComposeModifierChain<DividerModifier> {
    companion object Default : DividerModifier by DividerModifierImpl()
}

private class DividerModifierImpl(override val composeModifier: Modifier = Modifier) : DividerModifier {
    override fun create(newComposeModifier: Modifier) = DividerModifierImpl(newComposeModifier)
}

/** A horizontal line of [thickness] in [color] across the available width. */
@Composable
fun HorizontalDivider(
    modifier: DividerModifier = DividerModifier,
    color: Color = HtgTheme.colors.gray.border,
    thickness: Dp = HtgTheme.spacing.one1,
) = HtgDivider(modifier, color, thickness)

/** The modifier chain of a background bar. */
typealias BarModifier = HtgModifier

/** The bar chart's size chain is the components2 size modifier. */
typealias BarChartModifier = SizeModifier
