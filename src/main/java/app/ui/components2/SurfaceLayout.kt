/*
 * Lays out a screen whose top bar shrinks as its content scrolls. The outer column carries the
 * header state's nested scroll connection, so scrolling inside header or content drives
 * headerState. The collapsedFraction it exposes (0 expanded, 1 collapsed) then sets the bar's
 * height, shadow and subtitle alpha on each recomposition. The header slot and the content follow
 * the bar, and the content runs in an HtgColumnScope.
 */
package app.ui.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ui.compose.HtgTheme
import app.ui.layout.HtgColumnScope
import app.ui.layout.Modifier3
import app.ui.modifier.composeModifier
import kotlinx.collections.immutable.ImmutableList

/** The screen layout that [DeferredSwitchContent] replays. */
object SurfaceLayout {
    /**
     * A screen on a surface of [color] under a collapsing bar: [navigation], [title] and [actions]
     * in a row of the collapsed height, [subtitle] under them fading out as the bar collapses, then
     * [header]. The bar follows [headerState] through the nested scroll of [content] and casts
     * [elevation] as it collapses.
     */
    @Composable
    @JvmStatic
    @JvmName("updateSurfaceLayout")
    fun updateSurfaceLayout(
        elevation: Dp,
        modifier: Modifier3,
        title: String,
        subtitle: String,
        headerState: CollapsingHeaderState,
        navigation: ClickableComposable,
        actions: ImmutableList<TopBarActionItem>,
        header: @Composable () -> Unit,
        color: Color,
        content: @Composable HtgColumnScope.() -> Unit,
    ) {
        // The fraction is read once and used three ways: the shadow scales elevation by it, the
        // height interpolates between the two pixel heights, and the subtitle alpha is 1 −
        // fraction.
        val fraction = headerState.collapsedFraction
        // The header state holds its heights in pixels, so density converts them to dp here.
        val density = LocalDensity.current
        Column(modifier.composeModifier().fillMaxSize().background(color).nestedScroll(headerState.nestedScrollConnection)) {
            // Height moves linearly from maxHeight to minHeight. For example, with maxHeight 300
            // px, minHeight 150 px and fraction 0.4 it is 300 + (150 − 300) × 0.4 = 240 px. At
            // fraction 0 the shadow elevation is zero.
            Column(
                Modifier
                    .shadow(elevation * fraction)
                    .background(color)
                    .fillMaxWidth()
                    .height(with(density) { (headerState.maxHeight + (headerState.minHeight - headerState.maxHeight) * fraction).toDp() }),
            ) {
                // The top row stays at the collapsed height, so navigation, title and actions keep
                // their size while only the area under them shrinks.
                Row(
                    Modifier.fillMaxWidth().height(with(density) { headerState.minHeight.toDp() }).padding(horizontal = HtgTheme.spacing.xxSmall8),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    navigation.content()
                    TopBarTitle(title)
                    TopBarActions(actions)
                }
                // The subtitle fades rather than moves; at fraction 1 it is fully transparent but
                // still composed.
                BasicText(
                    text = subtitle,
                    style = HtgTheme.localTypeScale.body.toTextStyle(),
                    modifier = Modifier.padding(horizontal = HtgTheme.spacing.small16).alpha(1f - fraction),
                )
            }
            header()
            // The content receives this column's scope wrapped in HtgColumnScope.
            HtgColumnScope(this).content()
        }
    }
}
