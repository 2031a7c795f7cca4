/*
 * Re-exports the design system's composables and types under package components. Each function
 * forwards its arguments unchanged to app.ui.layout or app.ui.components2, so behaviour beyond the
 * defaults listed here lives there. HtgSpacer alone reshapes an argument: a specified spacing
 * replaces size, so size = 8.dp with spacing = 16.dp sends 16.dp as the size, while width and
 * height pass through. Spacer only calls HtgSpacer. AppText has two overloads, one for a
 * ModifierFactory and one for a plain Modifier, and its default style is LocalTextStyle.current,
 * read at the call site.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.layout.HtgColumnScope
import app.ui.modifier.ModifierFactory
import com.teldevo.ui.theme.foundation.FontStyle
import com.teldevo.ui.theme.foundation.LocalTextStyle

/* The design system's components under the package the screens import them from (written once in
 * app.ui.layout and app.ui.components2). */

typealias HtgModifier = app.ui.layout.HtgModifier
/**
 * A second name for the same type as HtgModifier, so either name can be used where the other is
 * expected.
 */
typealias AppModifier = app.ui.layout.HtgModifier
/**
 * HtgTextModifier and TextModifier name one type, and the ModifierFactory overload of AppText
 * defaults to it.
 */
typealias HtgTextModifier = app.ui.components2.HtgTextModifier
typealias TextModifier = app.ui.components2.HtgTextModifier
typealias HtgButtonModifier = app.ui.components2.HtgButtonModifier
typealias HtgSpacerModifier = app.ui.components2.HtgSpacerModifier
/**
 * Points to SpacerModifier in components2, which is a separate declaration from HtgSpacerModifier;
 * HtgSpacerModifier is the default of HtgSpacer and Spacer.
 */
typealias SpacerModifier = app.ui.components2.SpacerModifier
typealias HtgImageModifier = app.ui.components2.HtgImageModifier
typealias ButtonSize = app.ui.components2.ButtonSize

/** See [app.ui.layout.HtgColumn]. */
@Composable
fun HtgColumn(
    modifier: ModifierFactory = app.ui.layout.HtgColumnModifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable HtgColumnScope.() -> Unit,
) = app.ui.layout.HtgColumn(modifier, verticalArrangement, horizontalAlignment, content)

/** See [app.ui.components2.HtgSpacer]; [spacing] is an equal width and height. */
@Composable
fun HtgSpacer(
    modifier: ModifierFactory = HtgSpacerModifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    size: Dp = Dp.Unspecified,
    spacing: Dp = Dp.Unspecified,
) = app.ui.components2.HtgSpacer(modifier, width, height, size = if (spacing != Dp.Unspecified) spacing else size)

/** [HtgSpacer] under the name most screens use. */
@Composable
fun Spacer(
    modifier: ModifierFactory = HtgSpacerModifier,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    size: Dp = Dp.Unspecified,
    spacing: Dp = Dp.Unspecified,
) = HtgSpacer(modifier, width, height, size, spacing)

/** See [app.ui.components2.HtgDivider]. */
@Composable
fun HtgDivider(modifier: ModifierFactory = HtgModifier) = app.ui.components2.HtgDivider(modifier)

/** See [app.ui.components2.HtgLoadingIndicator]. */
@Composable
fun HtgLoadingIndicator(modifier: ModifierFactory = HtgModifier) = app.ui.components2.HtgLoadingIndicator(modifier)

/** See [app.ui.components2.AppText]. */
@Composable
fun AppText(
    text: String,
    modifier: ModifierFactory = HtgTextModifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = app.ui.components2.AppText(text, modifier, style, color, maxLines)

/** See [app.ui.components2.AppText]. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier,
    style: FontStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
) = app.ui.components2.AppText(text, modifier, style, color, maxLines)

/** See [app.ui.components2.ImageSource]. */
object ImageSource {
    // Exposes the Url and Resource members of ImageSource in components2 as values of this object,
    // so callers can write ImageSource.Url.
    val Url = app.ui.components2.ImageSource.Url
    val Resource = app.ui.components2.ImageSource.Resource
}
typealias TopBarNavigationIcon = app.ui.components2.TopBarNavigationIcon

/** See [app.ui.components2.HtgImage]. */
@Composable
fun HtgImage(
    image: app.ui.components2.ImageProvider,
    modifier: ModifierFactory = HtgImageModifier,
    contentDescription: String? = null,
    contentScale: androidx.compose.ui.layout.ContentScale = androidx.compose.ui.layout.ContentScale.Fit,
) = app.ui.components2.HtgImage(image, modifier, contentDescription, contentScale)

/** See [app.ui.components2.HtgTopBar]. */
@Composable
fun HtgTopBar(
    collapsingHeaderState: app.ui.components2.CollapsingHeaderState,
    modifier: ModifierFactory = HtgModifier,
    title: String = "",
    navigationIcon: app.ui.components2.IconParams? = null,
    actions: List<app.ui.components2.TopBarActionItem> = emptyList(),
    elevation: Dp = Dp.Unspecified,
) = app.ui.components2.HtgTopBar(collapsingHeaderState, modifier, title, navigationIcon, actions, elevation)

/** See [app.ui.components2.HtgTopBarLayout]. */
@Composable
fun HtgTopBarLayout(
    title: String,
    navigationIcon: app.ui.components2.IconParams? = null,
    scrollBehavior: app.ui.components2.TopBarScrollBehavior? = null,
    actions: List<app.ui.components2.TopBarActionItem> = emptyList(),
    content: @Composable HtgColumnScope.() -> Unit,
) = app.ui.components2.HtgTopBarLayout(title, navigationIcon = navigationIcon, scrollBehavior = scrollBehavior, actions = actions, content = content)

/**
 * Forwards the scroll state to components2 and returns the alpha it computes; because it is
 * composable, it must be called during composition.
 */
@Composable
fun rememberTopBarAlpha(scrollState: androidx.compose.foundation.ScrollState): Float =
    app.ui.components2.rememberTopBarAlpha(scrollState)

/**
 * Builds the scroll behaviour that HtgTopBarLayout takes as its scrollBehavior argument; its type
 * is whatever components2 returns.
 */
@Composable
fun rememberTopBarScrollBehavior(scrollState: androidx.compose.foundation.ScrollState) =
    app.ui.components2.rememberTopBarScrollBehavior(scrollState)

/**
 * Returns the header offset for the given scroll state, forwarded from components2 without
 * remembering anything here.
 */
@Composable
fun collapsingHeaderOffset(scrollState: androidx.compose.foundation.ScrollState): Dp =
    app.ui.components2.collapsingHeaderOffset(scrollState)

/**
 * Gives the state that HtgTopBar needs as its first argument.
 */
@Composable
fun rememberCollapsingHeaderState() = app.ui.components2.rememberCollapsingHeaderState()

/**
 * Not composable, so action items can be built outside composition and then passed in the actions
 * list of HtgTopBar or HtgTopBarLayout.
 */
fun topBarActionItem(
    icon: icons.ButtonIcon,
    title: String,
    visibility: app.ui.components2.TopBarActionItem.VisibilityMode,
    type: app.ui.components2.TopBarActionItem.ActionType,
    onClick: () -> Unit,
) = app.ui.components2.topBarActionItem(icon, title, visibility, type, onClick)

/** See [app.ui.components2.HtgSectionCard]. */
@Composable
fun HtgSectionCard(
    header: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {},
    content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit,
) = app.ui.components2.HtgSectionCard(header = header, content = content)

/** See [app.ui.components2.dottedLine]. */
@Composable
fun dottedLine() = app.ui.components2.dottedLine()
