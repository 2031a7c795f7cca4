/*
 * Reads theme values back out of AppTheme.themeWithSlots by composing it once through composeValue
 * and capturing locals inside its content. The day test swaps in a spacing object that delegates
 * everything to the defaults except small16. It checks the palette's primary colour, that both
 * LocalTextStyle and LocalContentColor take the palette's text colour, and that the custom spacing
 * reaches the content. The night test, run under the night qualifier, checks the dark palette,
 * light text and the dark Material colour scheme.
 */
package app.ui.compose

import android.app.Application
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color
import com.teldevo.ui.theme.foundation.HtgColorsInterface
import androidx.compose.ui.unit.dp
import com.teldevo.ui.theme.foundation.HtgSpacingInterface
import com.teldevo.ui.theme.foundation.LocalTextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeTest {

    @Test
    fun themeProvidesItsPaletteSpacingAndTextStyleToContent() {
        // The defaults are read in a separate composition so that the override can delegate every
        // other spacing value to them.
        val custom = composeValue { HtgTheme.spacing }.let { defaults ->
            object : HtgSpacingInterface by defaults {
                override val small16 = 20.dp
            }
        }
        val (primary, text, spacing) = composeValue {
            // The content lambda fills this during composition; if the theme never composes its
            // content it stays null and read!! throws.
            var read: Triple<Color, List<Color>, HtgSpacingInterface>? = null
            AppTheme.themeWithSlots(spacing = { custom }) {
                read = Triple(HtgTheme.colors.primary.main, listOf(LocalTextStyle.current.color, LocalContentColor.current), HtgTheme.spacing)
            }
            read!!
        }
        assertEquals(Color(0xFF42538C), primary)
        // The Material parts' text takes the palette's text colour too.
        assertEquals(listOf(Color(0xFF333333), Color(0xFF333333)), text)
        assertEquals(20.dp, spacing.small16)
    }

    @Test
    @Config(qualifiers = "night")
    fun theNightThemeDrawsTheDarkPaletteWithLightTextAndTheDarkMaterialColours() {
        val (colors, text, material) = composeValue {
            var read: Triple<HtgColorsInterface, List<Color>, ColorScheme>? = null
            AppTheme.themeWithSlots { read = Triple(HtgTheme.colors, listOf(LocalTextStyle.current.color, LocalContentColor.current), MaterialTheme.colorScheme) }
            read!!
        }
        assertEquals(listOf(Color(0xFFEEEEEE), Color(0xFFEEEEEE)), text)
        assertEquals(Color(0xFF121212), colors.gray.surface)
        assertEquals(Color(0xFF7291C2), colors.primary.main)
        assertFalse(colors.isLight)
        // Of the Material scheme, only the background is compared, against Material's own dark
        // default.
        assertEquals(darkColorScheme().background, material.background)
    }
}
