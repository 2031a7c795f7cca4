package app.ui.compose

import android.app.Application
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.teldevo.ui.theme.foundation.HtgSpacingInterface
import com.teldevo.ui.theme.foundation.LocalTextStyle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppThemeTest {

    @Test
    fun themeProvidesItsPaletteSpacingAndTextStyleToContent() {
        val custom = composeValue { HtgTheme.spacing }.let { defaults ->
            object : HtgSpacingInterface by defaults {
                override val small16 = 20.dp
            }
        }
        val (primary, text, spacing) = composeValue {
            var read: Triple<Color, Color, HtgSpacingInterface>? = null
            AppTheme.themeWithSlots(spacing = { custom }) {
                read = Triple(HtgTheme.colors.primary.main, LocalTextStyle.current.color, HtgTheme.spacing)
            }
            read!!
        }
        assertEquals(Color(0xFF42538C), primary)
        assertEquals(Color(0xFF333333), text)
        assertEquals(20.dp, spacing.small16)
    }
}
