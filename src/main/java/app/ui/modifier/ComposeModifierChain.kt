/*
 * Gives each typed modifier wrapper the Compose modifier operations as default methods. Every
 * operation ends in then(Modifier), which asks the implementation's withModifier for a new holder
 * around currentModifier() followed by the new element, then casts it to T; withModifier must
 * therefore return the implementation's own type. The receiver is never changed, so a caller must
 * keep each call's result. Calls append in order, and Compose applies modifiers in that order. The
 * T-receiver extensions take dp as Float, colours as packed Longs and all arguments positionally,
 * convert them and go through the same path. LayoutScopes supplies the Box, Row and Column scopes
 * that align, matchParentSize and weight need.
 */
package app.ui.modifier

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.spring
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Indication
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ui.compose.HtgThemeProvider
import app.ui.elevation.setElevationAndTonalBackground
import app.ui.elevation.setTonalBackgroundBasedOnElevation
import com.teldevo.ui.theme.foundation.HtgRectangleShape
import com.teldevo.ui.theme.foundation.HtgShapeProvider

/**
 * A chain of Compose modifiers behind a typed wrapper: every operation appends one Compose modifier
 * and returns a new wrapper of the same type T; the receiver is never changed.
 */
@Suppress("UNCHECKED_CAST")
interface ComposeModifierChain<T> : BaseModifier, ComposeModifier {

    /** Appends a plain Compose modifier. */
    fun then(other: Modifier): T = withModifier(currentModifier().then(other)) as T

    /**
     * Joins another wrapper's chain after this one's: a.then(b), with a holding padding and b
     * holding background, gives padding and then background.
     */
    fun then(other: ModifierFactory): T = then(other.composeModifier())

    /**
     * Order counts: padding(8.dp).background(c) paints only inside the 8 dp inset, while
     * background(c).padding(8.dp) also paints under the inset.
     */
    fun padding(all: Dp): T = then(Modifier.padding(all))

    /**
     * PaddingValues resolves start and end against the layout direction, so start is the right
     * side in a right-to-left layout.
     */
    fun padding(paddingValues: PaddingValues): T = then(Modifier.padding(paddingValues))

    /**
     * Unnamed arguments resolve here: padding(16.dp, 8.dp) gives 16 dp left and right and 8 dp top
     * and bottom. Naming top, start, end or bottom picks the four-side overload below.
     */
    fun padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): T = then(Modifier.padding(horizontal, vertical))

    /**
     * Each side defaults to 0 dp, so padding(top = 4.dp) insets only the top.
     */
    fun padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): T =
        then(Modifier.padding(start, top, end, bottom))

    fun paddingXY(horizontal: Dp, vertical: Dp): T = padding(horizontal, vertical)

    fun paddingAll(all: Dp): T = padding(all)

    /**
     * fraction scales the incoming maximum width: 0.5f in a 360 dp parent gives 180 dp. When the
     * maximum is unbounded, as in a horizontal scroll, the width is not filled.
     */
    fun fillMaxWidth(fraction: Float = 1f): T = then(Modifier.fillMaxWidth(fraction))

    fun fillWidth(fraction: Float = 1f): T = fillMaxWidth(fraction)

    /**
     * The same rule applies to height, which a vertical scroll or lazy column leaves unbounded.
     */
    fun fillMaxHeight(fraction: Float = 1f): T = then(Modifier.fillMaxHeight(fraction))

    fun fillMaxSize(fraction: Float = 1f): T = then(Modifier.fillMaxSize(fraction))

    /**
     * This is a preferred width, still clamped to the parent's constraints, unlike requiredWidth.
     */
    fun width(width: Dp): T = then(Modifier.width(width))

    /**
     * IntrinsicSize.Max sizes the element from its children's widest intrinsic width, and Min from
     * their narrowest.
     */
    fun width(intrinsicSize: IntrinsicSize): T = then(Modifier.width(intrinsicSize))

    fun height(height: Dp): T = then(Modifier.height(height))

    fun height(intrinsicSize: IntrinsicSize): T = then(Modifier.height(intrinsicSize))

    fun size(size: Dp): T = then(Modifier.size(size))

    fun size(width: Dp, height: Dp): T = then(Modifier.size(width, height))

    /**
     * Ignores the incoming constraints: 400 dp in a 300 dp parent stays 400 dp and is centred,
     * overflowing by 50 dp on each side.
     */
    fun requiredWidth(width: Dp): T = then(Modifier.requiredWidth(width))

    fun requiredHeight(height: Dp): T = then(Modifier.requiredHeight(height))

    fun requiredHeight(intrinsicSize: IntrinsicSize): T = then(Modifier.requiredHeight(intrinsicSize))

    fun requiredSize(size: Dp): T = then(Modifier.requiredSize(size))

    /**
     * A bound left as Dp.Unspecified stays open: widthIn(max = 320.dp) caps the width and keeps
     * the parent's minimum.
     */
    fun widthIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): T = then(Modifier.widthIn(min, max))

    /**
     * heightIn(min = 48.dp) grows a short element to 48 dp without capping taller ones.
     */
    fun heightIn(min: Dp = Dp.Unspecified, max: Dp = Dp.Unspecified): T = then(Modifier.heightIn(min, max))

    /**
     * Any bound left as Dp.Unspecified keeps the incoming constraint on that side.
     */
    fun sizeIn(
        minWidth: Dp = Dp.Unspecified,
        minHeight: Dp = Dp.Unspecified,
        maxWidth: Dp = Dp.Unspecified,
        maxHeight: Dp = Dp.Unspecified,
    ): T = then(Modifier.sizeIn(minWidth, minHeight, maxWidth, maxHeight))

    /**
     * These minimums apply only where the parent sets none, so a parent's own minimum wins.
     */
    fun defaultMinSize(minWidth: Dp = Dp.Unspecified, minHeight: Dp = Dp.Unspecified): T =
        then(Modifier.defaultMinSize(minWidth, minHeight))

    /**
     * Lets the content be smaller than the parent's minimum and places it within that space by
     * align.
     */
    fun wrapContentSize(align: Alignment = Alignment.Center): T = then(Modifier.wrapContentSize(align))

    /**
     * ratio is width over height: 2f with a 200 dp width gives a 100 dp height.
     * matchHeightConstraintsFirst tries the height constraints before the width.
     */
    fun aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean = false): T =
        then(Modifier.aspectRatio(ratio, matchHeightConstraintsFirst))

    /**
     * Moves placement and drawing without changing the measured size, so neighbours keep their
     * places. x follows the layout direction.
     */
    fun offset(x: Dp = 0.dp, y: Dp = 0.dp): T = then(Modifier.offset(x, y))

    /**
     * shape.shape unwraps the design system's shape provider into the Compose Shape the colour
     * fills.
     */
    fun background(color: Color, shape: HtgShapeProvider = HtgRectangleShape): T =
        then(Modifier.background(color, shape.shape))

    /** Same as [background]. */
    fun fill(color: Color, shape: HtgShapeProvider = HtgRectangleShape): T = background(color, shape)

    /**
     * The border is drawn inside the element's bounds along the shape's outline.
     */
    fun border(width: Dp, color: Color, shape: HtgShapeProvider = HtgRectangleShape): T =
        then(Modifier.border(width, color, shape.shape))

    fun border(border: BorderStroke, shape: HtgShapeProvider = HtgRectangleShape): T =
        then(Modifier.border(border, shape.shape))

    /**
     * Clips what is drawn by the modifiers after this one and by the children; modifiers before
     * clip still draw unclipped.
     */
    fun clip(shape: HtgShapeProvider): T = then(Modifier.clip(shape.shape))

    /**
     * clip defaults to elevation > 0.dp, so 4.dp both shadows and clips to the shape, while 0.dp
     * does neither.
     */
    fun shadow(elevation: Dp, shape: HtgShapeProvider = HtgRectangleShape, clip: Boolean = elevation > 0.dp): T =
        then(Modifier.shadow(elevation, shape.shape, clip))

    /** Shadow and tonal background of [elevation] (see app.ui.elevation). */
    fun setElevationAndTonalBackground(elevation: Dp, shape: HtgShapeProvider = HtgRectangleShape): T =
        then(Modifier.setElevationAndTonalBackground(elevation, shape))

    fun setTonalBackgroundBasedOnElevation(elevation: Dp, shape: HtgShapeProvider = HtgRectangleShape): T =
        then(Modifier.setTonalBackgroundBasedOnElevation(elevation, shape))

    /**
     * Ranges from 0f (invisible) to 1f (opaque) and applies to what later modifiers and children
     * draw.
     */
    fun alpha(alpha: Float): T = then(Modifier.alpha(alpha))

    /**
     * Orders drawing only among children of the same parent: the higher value draws on top.
     */
    fun zIndex(zIndex: Float): T = then(Modifier.zIndex(zIndex))

    /**
     * The block runs when the layer updates, so state read inside it changes the layer without
     * recomposing the caller.
     */
    fun graphicsLayer(block: GraphicsLayerScope.() -> Unit): T = then(Modifier.graphicsLayer(block))

    /**
     * The defaults leave the element unchanged, so graphicsLayer(alpha = 0.5f) changes only the
     * alpha.
     */
    fun graphicsLayer(
        alpha: Float = 1f,
        scaleX: Float = 1f,
        scaleY: Float = 1f,
        rotationZ: Float = 0f,
        translationX: Float = 0f,
        translationY: Float = 0f,
    ): T = then(
        Modifier.graphicsLayer(
            scaleX = scaleX,
            scaleY = scaleY,
            alpha = alpha,
            translationX = translationX,
            translationY = translationY,
            rotationZ = rotationZ,
        )
    )

    /**
     * With enabled false, taps are ignored. onClickLabel and role describe the action to
     * accessibility services.
     */
    fun clickable(
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: Role? = null,
        onClick: () -> Unit,
    ): T = then(Modifier.clickable(enabled, onClickLabel, role, onClick))

    /**
     * A shared interactionSource lets other elements observe this one's presses. A null indication
     * draws no press feedback.
     */
    fun clickable(
        interactionSource: MutableInteractionSource?,
        indication: Indication?,
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: Role? = null,
        onClick: () -> Unit,
    ): T = then(Modifier.clickable(interactionSource, indication, enabled, onClickLabel, role, onClick))

    /**
     * Goes through the first clickable overload with its defaults.
     */
    @OptIn(ExperimentalFoundationApi::class)
    /** A click without a custom indication or role. */
    fun clickableSimple(enabled: Boolean = true, onClick: () -> Unit): T = clickable(enabled = enabled, onClick = onClick)

    /**
     * A null onLongClick or onDoubleClick leaves that gesture unhandled. When onDoubleClick is
     * set, a single tap is reported only after the double-tap wait ends.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun combinedClickable(
        enabled: Boolean = true,
        onClickLabel: String? = null,
        role: Role? = null,
        onLongClickLabel: String? = null,
        onLongClick: (() -> Unit)? = null,
        onDoubleClick: (() -> Unit)? = null,
        onClick: () -> Unit,
    ): T = then(
        Modifier.combinedClickable(
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onLongClickLabel = onLongClickLabel,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            onClick = onClick,
        )
    )

    /**
     * A null flingBehavior uses the default fling. reverseScrolling true starts the content at its
     * end.
     */
    fun verticalScroll(
        state: ScrollState,
        enabled: Boolean = true,
        flingBehavior: FlingBehavior? = null,
        reverseScrolling: Boolean = false,
    ): T = then(Modifier.verticalScroll(state, enabled, flingBehavior, reverseScrolling))

    /** Same as [verticalScroll]. */
    fun scroll(state: ScrollState): T = verticalScroll(state)

    /** The width the content's intrinsic measurement gives (see Modifier.width(IntrinsicSize)). */
    fun intrinsicSize(intrinsicSize: IntrinsicSize): T = width(intrinsicSize)

    fun horizontalScroll(
        state: ScrollState,
        enabled: Boolean = true,
        flingBehavior: FlingBehavior? = null,
        reverseScrolling: Boolean = false,
    ): T = then(Modifier.horizontalScroll(state, enabled, flingBehavior, reverseScrolling))

    /**
     * The connection takes part in the scrolls of scrolling children. The dispatcher, when given,
     * lets this element send its own scroll to its parents.
     */
    fun nestedScroll(connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher? = null): T =
        then(Modifier.nestedScroll(connection, dispatcher))

    /**
     * A custom Layout reads this id from each child's measurable to tell the children apart.
     */
    fun layoutId(layoutId: Any): T = then(Modifier.layoutId(layoutId))

    /**
     * The callback gets the element's coordinates after layout and runs again when its position or
     * size in the window changes.
     */
    fun onGloballyPositioned(onGloballyPositioned: (LayoutCoordinates) -> Unit): T =
        then(Modifier.onGloballyPositioned(onGloballyPositioned))

    /**
     * The default spring has stiffness 400f. finishedListener gets the start and end sizes once an
     * animation settles.
     */
    fun animateContentSize(
        animationSpec: FiniteAnimationSpec<IntSize> = spring(stiffness = 400f),
        finishedListener: ((initialValue: IntSize, targetValue: IntSize) -> Unit)? = null,
    ): T = then(Modifier.animateContentSize(animationSpec, finishedListener))

    fun statusBarsPadding(): T = then(Modifier.statusBarsPadding())

    fun navigationBarsPadding(): T = then(Modifier.navigationBarsPadding())

    fun systemBarsPadding(): T = then(Modifier.systemBarsPadding())

    fun imePadding(): T = then(Modifier.imePadding())

    /**
     * Pads only by the part of the insets that the parents have not consumed yet.
     */
    fun windowInsetsPadding(insets: WindowInsets): T = then(Modifier.windowInsetsPadding(insets))

    /**
     * Marks the insets as used for the children, so insets padding further down adds only the
     * remainder.
     */
    fun consumeWindowInsets(insets: WindowInsets): T = then(Modifier.consumeWindowInsets(insets))

    /**
     * The tag is prefixed with the package's resource-id form and the current tag path, as
     * ComposeModifier.testTag does: package "com.example", path "list", tag "row" gives
     * "com.example:id/list/row".
     */
    fun testTag(tag: String): T = then(
        Modifier.composed {
            // With no tag path there is no prefix: package "com.example" and tag "row" give
            // "com.example:id/row".
            val prefix = HtgThemeProvider.localTag.current?.let { "$it/" }.orEmpty()
            // composed reads LocalContext and the tag path where the modifier is applied, not
            // where the chain was built.
            Modifier.testTag("${LocalContext.current.packageName}:id/$prefix$tag")
        }
    )

    /** Places the element inside its Box (see BoxScope.align). */
    fun align(alignment: Alignment): T = then(with(LayoutScopes.box) { Modifier.align(alignment) })

    /**
     * Sized to the Box after its other children are measured, so it does not add to the Box's
     * size.
     */
    fun matchParentSize(): T = then(with(LayoutScopes.box) { Modifier.matchParentSize() })

    /** Places the element across its Row (see RowScope.align). */
    fun align(alignment: Alignment.Vertical): T = then(with(LayoutScopes.row) { Modifier.align(alignment) })

    /** Places the element across its Column (see ColumnScope.align). */
    fun align(alignment: Alignment.Horizontal): T = then(with(LayoutScopes.column) { Modifier.align(alignment) })

    /** Shares the free space of its Row or Column by weight (see RowScope.weight). */
    fun weight(weight: Float, fill: Boolean = true): T = then(with(LayoutScopes.row) { Modifier.weight(weight, fill) })

    /*
     * The same operations on another element of the chain's type, taking sizes as the dp values of
     * Dp and colours as packed Color values (the form ThemeModifier2 overrides); each appends to its
     * receiver's chain.
     */
    private val T.chain: ComposeModifierChain<T> get() = this as ComposeModifierChain<T>

    /**
     * color is a packed Color value, such as Color.value.toLong(), not an ARGB literal.
     */
    fun T.background(color: Long, shape: HtgShapeProvider): T = chain.background(Color(color.toULong()), shape)

    /**
     * The casts are unchecked: the spec must animate IntSize and function2 must take two IntSize
     * values.
     */
    fun T.animateContentSize(animationSpec: FiniteAnimationSpec<*>, function2: Function2<*, *, *>?): T =
        chain.animateContentSize(
            animationSpec as FiniteAnimationSpec<IntSize>,
            function2 as ((IntSize, IntSize) -> Unit)?,
        )

    fun T.aspectRatio(ratio: Float, matchHeightConstraintsFirst: Boolean): T =
        chain.aspectRatio(ratio, matchHeightConstraintsFirst)

    /**
     * The Floats are dp values, so 48f gives 48.dp. Float.NaN gives Dp.Unspecified and leaves that
     * minimum unset.
     */
    fun T.defaultMinSize(minWidth: Float, minHeight: Float): T = chain.defaultMinSize(minWidth.dp, minHeight.dp)

    fun T.fillMaxHeight(fraction: Float): T = chain.fillMaxHeight(fraction)

    fun T.fillMaxSize(fraction: Float): T = chain.fillMaxSize(fraction)

    fun T.fillMaxWidth(fraction: Float): T = chain.fillMaxWidth(fraction)

    /**
     * Both bounds are required here; pass Float.NaN for a side that should stay open.
     */
    fun T.heightIn(minHeight: Float, maxHeight: Float): T = chain.heightIn(minHeight.dp, maxHeight.dp)

    fun T.widthIn(minWidth: Float, maxWidth: Float): T = chain.widthIn(minWidth.dp, maxWidth.dp)

    fun T.nestedScroll(connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher?): T =
        chain.nestedScroll(connection, dispatcher)

    /**
     * 16f and 8f give 16 dp left and right and 8 dp top and bottom.
     */
    fun T.padding(horizontal: Float, vertical: Float): T = chain.padding(horizontal.dp, vertical.dp)

    /** Sides in start, end, top, bottom order. */
    fun T.padding(start: Float, end: Float, top: Float, bottom: Float): T =
        chain.padding(start = start.dp, top = top.dp, end = end.dp, bottom = bottom.dp)

    /**
     * elevation is in dp: 2f gives 2.dp.
     */
    fun T.setElevationAndTonalBackground(elevation: Float, shape: HtgShapeProvider): T =
        chain.setElevationAndTonalBackground(elevation.dp, shape)

    fun T.clickable(enabled: Boolean, onClickLabel: String?, role: Role?, onclick: () -> Unit): T =
        chain.clickable(enabled, onClickLabel, role, onclick)

    /**
     * interactionSource is non-null here, unlike in the interface overload it forwards to.
     */
    fun T.clickable(
        interactionSource: MutableInteractionSource,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onclick: () -> Unit,
    ): T = chain.clickable(interactionSource, indication, enabled, onClickLabel, role, onclick)

    /**
     * Built directly on Modifier.combinedClickable because the interface's combinedClickable takes
     * no interactionSource or indication.
     */
    @OptIn(ExperimentalFoundationApi::class)
    fun T.combinedClickable(
        interactionSource: MutableInteractionSource,
        indication: Indication?,
        enabled: Boolean,
        onClickLabel: String?,
        role: Role?,
        onLongClickLabel: String?,
        onLongClick: (() -> Unit)?,
        onDoubleClick: (() -> Unit)?,
        onClick: () -> Unit,
    ): T = chain.then(
        Modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onLongClickLabel = onLongClickLabel,
            onLongClick = onLongClick,
            onDoubleClick = onDoubleClick,
            onClick = onClick,
        )
    )

    /**
     * Takes reverseScrolling, flingBehavior and enabled in that order, and passes them on in the
     * interface's reversed order. Positional callers must follow this order.
     */
    fun T.verticalScroll(state: ScrollState, reverseScrolling: Boolean, flingBehavior: FlingBehavior?, enabled: Boolean): T =
        chain.verticalScroll(state, enabled, flingBehavior, reverseScrolling)

    /**
     * The Floats are dp in minWidth, minHeight, maxWidth, maxHeight order. NaN leaves a bound
     * open.
     */
    fun T.sizeIn(minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): T =
        chain.sizeIn(minWidth.dp, minHeight.dp, maxWidth.dp, maxHeight.dp)

    /**
     * Takes all seventeen layer properties as raw values and hands them to graphicsLayerOfValues,
     * which decodes the packed Longs and the strategy index.
     */
    fun T.graphicsLayer(
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        translationX: Float,
        translationY: Float,
        shadowElevation: Float,
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        cameraDistance: Float,
        transformOrigin: Long,
        shape: HtgShapeProvider,
        clip: Boolean,
        renderEffect: RenderEffect?,
        ambientShadowColor: Long,
        spotShadowColor: Long,
        compositingStrategy: Int,
    ): T = chain.then(
        Modifier.graphicsLayerOfValues(
            scaleX, scaleY, alpha, translationX, translationY, shadowElevation, rotationX, rotationY, rotationZ,
            cameraDistance, transformOrigin, shape, clip, renderEffect, ambientShadowColor, spotShadowColor,
            compositingStrategy
        )
    )
}

/**
 * The foundation's stateless layout scopes; their modifiers only attach parent data, so one
 * instance serves every Box, Row and Column.
 */
internal object LayoutScopes {
    /**
     * Reads the static INSTANCE field of the named foundation class by reflection. A missing class
     * or field throws while LayoutScopes is first initialized, and every later use of LayoutScopes
     * fails too.
     */
    private fun <S> instance(name: String): S {
        // The value's type is not checked against S here; a mismatch surfaces as a
        // ClassCastException when the property is assigned.
        @Suppress("UNCHECKED_CAST")
        return Class.forName("androidx.compose.foundation.layout.$name").getField("INSTANCE").get(null) as S
    }

    /**
     * Each scope is resolved once, when LayoutScopes is first used, and shared by all align,
     * matchParentSize and weight calls.
     */
    val box: BoxScope = instance("BoxScopeInstance")
    val row: RowScope = instance("RowScopeInstance")
    val column: ColumnScope = instance("ColumnScopeInstance")
}
