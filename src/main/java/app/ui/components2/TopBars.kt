package app.ui.components2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons3.ArrowLeftIcon
import app.ui.compose.HtgTheme
import app.ui.layout.HtgColumnScope
import app.ui.layout.HtgModifier
import app.ui.modifier.ModifierFactory
import app.ui.modifier.composeModifier
import icons.ButtonIcon

/** Height of a top bar that doesn't collapse. */
private val TopBarHeight = 56.dp

/** Navigation icons of a top bar. */
object TopBarNavigationIcon {
    /** The back arrow; a tap calls [onClick]. */
    fun back(onClick: () -> Unit): IconParams = IconParams(ArrowLeftIcon(), "Back", onClick)
}

/** How far the content under a top bar has scrolled, in pixels (0 at its top). */
class TopBarScrollBehavior(private val offset: () -> Int) {
    val scrollOffset: Int get() = offset()

    /** True once the content has left its top: the bar then casts a shadow. */
    val isScrolled: Boolean get() = offset() > 0
}

/** The top bar follows [scrollState]. */
@Composable
fun rememberTopBarScrollBehavior(scrollState: ScrollState): TopBarScrollBehavior =
    remember(scrollState) { TopBarScrollBehavior { scrollState.value } }

/** The top bar follows this list: scrolled as soon as the first item has moved. */
fun LazyListState.toTopBarState(): TopBarScrollBehavior =
    TopBarScrollBehavior { if (firstVisibleItemIndex > 0) Int.MAX_VALUE else firstVisibleItemScrollOffset }

/** The top bar's opacity: 0 at the content's top, 1 once it has scrolled a bar's height. */
@Composable
fun rememberTopBarAlpha(scrollState: ScrollState): Float {
    val height = with(LocalDensity.current) { TopBarHeight.toPx() }
    val alpha by remember(scrollState, height) { derivedStateOf { (scrollState.value / height).coerceIn(0f, 1f) } }
    return alpha
}

/** The top bar's elevation: it grows with the scrolled distance up to the theme's small spacing. */
@Composable
fun collapsingHeaderOffset(scrollState: ScrollState): Dp {
    val scrolled = with(LocalDensity.current) { scrollState.value.toDp() }
    return scrolled.coerceAtMost(HtgTheme.spacing.xxxSmall4)
}

/** A top bar action (see [TopBarActionItem]). */
fun topBarActionItem(
    icon: ButtonIcon,
    title: String,
    visibility: TopBarActionItem.VisibilityMode,
    type: TopBarActionItem.ActionType,
    onClick: () -> Unit,
): TopBarActionItem = TopBarActionItem(icon, title, visibility, type, onClick)

/** [topBarActionItem] under the parameter names the filter screen uses. */
fun topBarAction(
    icon: ButtonIcon,
    hint: String,
    visibilityMode: TopBarActionItem.VisibilityMode,
    actionType: TopBarActionItem.ActionType,
    clickableComposable: () -> Unit,
): TopBarActionItem = TopBarActionItem(icon, hint, visibilityMode, actionType, clickableComposable)

/** A top bar's title in its row, taking the room that the navigation and the actions leave. */
@Composable
fun RowScope.TopBarTitle(title: String) = BasicText(
    text = title,
    style = HtgTheme.localTypeScale.subHeadingMedium.toTextStyle(),
    maxLines = 1,
    overflow = TextOverflow.Ellipsis,
    modifier = Modifier.weight(1f).padding(horizontal = HtgTheme.spacing.xxSmall8),
)

/** The actions of a top bar in a row: hidden ones left out, each drawn as its type says. */
@Composable
fun TopBarActions(actions: List<TopBarActionItem>, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        actions.filter { it.visibility != TopBarActionItem.VisibilityMode.Never }.forEach { action ->
            Row(
                Modifier
                    .clickable(role = Role.Button, onClick = action.onClick)
                    .padding(HtgTheme.spacing.xxSmall8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (action.type != TopBarActionItem.ActionType.TextOnly) {
                    Icon(
                        imageVector = action.icon.getImageVector(),
                        contentDescription = action.title,
                        tint = HtgTheme.colors.gray.content,
                        modifier = Modifier.size(HtgTheme.spacing.medium24),
                    )
                }
                if (action.type != TopBarActionItem.ActionType.IconOnly) {
                    BasicText(action.title, style = HtgTheme.localTypeScale.body.toTextStyle(), maxLines = 1)
                }
            }
        }
    }
}

/** A collapsing top bar ([TopBar]) with [actions] at its end, casting [elevation]. */
@Composable
fun HtgTopBar(
    collapsingHeaderState: CollapsingHeaderState,
    modifier: ModifierFactory = HtgModifier,
    title: String = "",
    navigationIcon: IconParams? = null,
    actions: List<TopBarActionItem> = emptyList(),
    elevation: Dp = 0.dp,
) {
    Box(modifier.composeModifier().shadow(if (elevation == Dp.Unspecified) 0.dp else elevation)) {
        TopBar(title, collapsingHeaderState, iconParams = navigationIcon)
        TopBarActions(actions, Modifier.align(Alignment.TopEnd).height(TopBarHeight).padding(end = HtgTheme.spacing.xxSmall8))
    }
}

/**
 * A screen under a top bar of fixed height: the navigation icon ([navigationIcon], or the
 * [navigation] click content), [title] and [actions]. The bar casts a shadow once the content
 * that [scrollBehavior] follows has scrolled.
 */
@Composable
fun HtgTopBarLayout(
    title: String,
    modifier: ModifierFactory = HtgModifier,
    navigationIcon: IconParams? = null,
    navigation: ClickableComposable? = null,
    scrollBehavior: TopBarScrollBehavior? = null,
    scrollState: TopBarScrollBehavior? = scrollBehavior,
    actions: List<TopBarActionItem> = emptyList(),
    content: @Composable HtgColumnScope.() -> Unit,
) {
    Column(modifier.composeModifier().fillMaxSize().background(HtgTheme.colors.gray.surface)) {
        Row(
            Modifier
                .shadow(if (scrollState?.isScrolled == true) HtgTheme.spacing.xxxSmall4 else 0.dp)
                .background(HtgTheme.colors.gray.surface)
                .fillMaxWidth()
                .height(TopBarHeight)
                .padding(horizontal = HtgTheme.spacing.xxSmall8),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (navigationIcon != null) {
                Icon(
                    imageVector = navigationIcon.icon.getImageVector(),
                    contentDescription = navigationIcon.contentDescription,
                    tint = HtgTheme.colors.gray.content,
                    modifier = Modifier
                        .size(HtgTheme.spacing.xLarge40)
                        .clickable(role = Role.Button, onClick = navigationIcon.onClick)
                        .padding(HtgTheme.spacing.xxSmall8),
                )
            }
            navigation?.content?.invoke()
            TopBarTitle(title)
            TopBarActions(actions)
        }
        HtgColumnScope(this).content()
    }
}
