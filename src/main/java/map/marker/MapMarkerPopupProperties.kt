/*
 * Holds the styling of a map marker popup as Dp sizes, a font style, colors and drawable IDs, and
 * turns it into pixel-level Values for drawing. The composable create() fills each field from
 * theme defaults unless the caller overrides it. rememberValues() reads the current density and
 * context from composition locals and hands them to createValues(). That method converts every Dp
 * through toPx, loads the Typeface from the font resource, and passes the drawable IDs through
 * unchanged. MarkerPopupRenderer takes the resulting Values.
 */
package map.marker

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.drawables.DrawableIds
import app.ui.compose.AppTheme
import app.ui.components2.BadgeDefaults as Spacing
import app.ui.units.toPx
import com.teldevo.ui.theme.foundation.FontStyle

/**
 * Every field is private, so outside code reaches these settings only through rememberValues(),
 * never as raw Dp.
 */
data class MapMarkerPopupProperties(
    private val colors: MarkerPopupColors,
    private val font: FontStyle,
    private val horizontalPadding: Dp,
    private val verticalPadding: Dp,
    private val tipHeight: Dp,
    private val tipWidth: Dp,
    private val cornerRadius: Dp,
    @DrawableRes private val wishListedHeartResId: Int,
    private val wishListedHeartSize: Dp,
    @DrawableRes private val loadingIconResId: Int,
    private val loadingIconSize: Dp,
    private val unselectedBorderSize: Dp,
    private val shadowSize: Dp,
) {
    companion object {

        @Composable
        fun create(
            colors: MarkerPopupColors = MarkerPopupColors.create(),
            font: FontStyle = AppTheme.localTypeScale.fontStyle,
            horizontalPadding: Dp = Spacing.extraSmallGap,
            verticalPadding: Dp = Spacing.twoSpacing,
            tipHeight: Dp = Spacing.extraSmallInset,
            tipWidth: Dp = Spacing.xxSmallSpacing,
            cornerRadius: Dp = Spacing.mediumSpacing,
            @DrawableRes wishListedHeartResId: Int = DrawableIds.ic_heart,
            wishListedHeartSize: Dp = AppTheme.spacing.xSmall12,
            @DrawableRes loadingIconResId: Int = DrawableIds.ic_dots,
            loadingIconSize: Dp = AppTheme.spacing.small16,
            unselectedBorderSize: Dp = AppTheme.spacing.one1,
            shadowSize: Dp = Spacing.smallSpacing,
        ) = MapMarkerPopupProperties(
            colors = colors,
            font = font,
            horizontalPadding = horizontalPadding,
            verticalPadding = verticalPadding,
            tipHeight = tipHeight,
            tipWidth = tipWidth,
            cornerRadius = cornerRadius,
            wishListedHeartResId = wishListedHeartResId,
            wishListedHeartSize = wishListedHeartSize,
            loadingIconResId = loadingIconResId,
            loadingIconSize = loadingIconSize,
            unselectedBorderSize = unselectedBorderSize,
            shadowSize = shadowSize,
        )
    }

    /**
     * Every size here is already in pixels as Float, so drawing code needs no density. Font size
     * and line height come from the font style rather than from a Dp field.
     */
    data class Values(
        val colors: MarkerPopupColors.MarkerPopupColorValues,
        val typeface: Typeface,
        val fontSizePx: Float,
        val lineHeightPx: Float,
        val horizontalPaddingPx: Float,
        val verticalPaddingPx: Float,
        val tipHeightPx: Float,
        val tipWidthPx: Float,
        val cornerRadiusPx: Float,
        @DrawableRes val wishListedHeartResId: Int,
        val wishListedHeartSizePx: Float,
        @DrawableRes val loadingIconResId: Int,
        val loadingIconSizePx: Float,
        val unselectedBorderSizePx: Float,
        val shadowSizePx: Float,
    )

    /**
     * Builds a new Values on every call, including loading the font again, using whatever density
     * and context the composition provides at that point.
     */
    @Composable
    fun rememberValues(): Values = createValues(
        density = LocalDensity.current,
        context = LocalContext.current,
    )

    /**
     * Resources.getFont needs API 26 or later and throws if the font resource ID does not resolve.
     * Every size uses the same density, so proportions between fields are kept.
     */
    private fun createValues(density: Density, context: Context): Values =
        Values(
            colors = colors.values(),
            typeface = context.resources.getFont(font.fontResource.resId),
            fontSizePx = font.fontSize.toPx(density),
            lineHeightPx = font.lineHeight.toPx(density),
            horizontalPaddingPx = horizontalPadding.toPx(density),
            verticalPaddingPx = verticalPadding.toPx(density),
            tipHeightPx = tipHeight.toPx(density),
            tipWidthPx = tipWidth.toPx(density),
            cornerRadiusPx = cornerRadius.toPx(density),
            wishListedHeartResId = wishListedHeartResId,
            wishListedHeartSizePx = wishListedHeartSize.toPx(density),
            loadingIconResId = loadingIconResId,
            loadingIconSizePx = loadingIconSize.toPx(density),
            unselectedBorderSizePx = unselectedBorderSize.toPx(density),
            shadowSizePx = shadowSize.toPx(density),
        )
}
