package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.ui.compose.HtgTheme
import app.ui.layout.HtgModifier

/** The info row's modifier chain: the theme chain that [BannerModifierImpl] holds. */
typealias BannerModifier = ThemeModifier

val ThemeModifier.Default.defaultModifier: ThemeModifier get() = this

/** The info row's trailing action: Navigate makes the whole row the tap target, Close adds a dismiss button. */
typealias ConsentRepository = DialogAction

val DialogAction.action: (() -> Unit)? get() = onClick

/** A button of the info row: its label and what a tap does. */
class Fonts(val text: String, val onClick: () -> Unit)

/** The visual at the start of an info row. */
sealed class InfoRowVisual {
    /** An image, drawn cropped in a rounded square. */
    class Image(private val provider: ImageProvider) : InfoRowVisual() {
        fun imageProvider(): ImageProvider = provider
    }
}

/** The info row's look: its background, its border tint (none: no border) and its button styles. */
enum class Illustration {
    /** A light gray surface with the border gray, a primary and a neutral outlined button. */
    Default;

    @Composable
    fun backgroundColor(): Color = HtgTheme.colors.gray.lightest

    @Composable
    fun tint(): Color? = HtgTheme.colors.gray.border

    fun primaryButtonType(): ButtonStyle = ButtonStyle.Primary

    fun secondaryButtonType(): ButtonStyle = ButtonStyle.NeutralOutline
}

/** [HtgImage] with a plain Compose modifier. */
@Composable
fun HtgImage(provider: ImageProvider, modifier: Modifier, scale: ContentScale = ContentScale.Fit, contentDescription: String? = null) =
    HtgImage(provider, HtgModifier.then(modifier), contentDescription, scale)

/** [HtgButton] with a plain Compose modifier, its style as type and a spacing size. */
@Composable
fun HtgButton(onClick: () -> Unit, text: String, modifier: Modifier, type: ButtonStyle = ButtonStyle.Primary, size: SpacingSize = SpacingSize.Normal) =
    HtgButton(
        onClick = onClick,
        text = text,
        modifier = HtgButtonModifier.then(modifier),
        style = type,
        size = if (size == SpacingSize.Small) ButtonSize.Small else ButtonSize.Normal,
    )
