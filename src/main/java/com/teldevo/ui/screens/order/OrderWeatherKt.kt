/*
 * Renders an order's weather section as one bordered, centered column: an optional heading, a
 * caption naming the month the averages belong to, then a row with a forecast icon, the minimum
 * and maximum values, and a precipitation percentage. ShowWeather is the public entry point and
 * hands all of its content to the private WeatherContainer, which supplies the full width,
 * large-shape border, padding and horizontal centering. Every figure shown is read from
 * weather.average, and nothing is kept between compositions.
 */
package com.teldevo.ui.screens.order

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import com.teldevo.ui.theme.foundation.withFadedColor
import components.HtgModifier
import app.ui.components2.HtgText
import app.ui.components2.SpacerComponent
import components.SpacerModifier
import formatting.LocalDate2
import iconmodifier.ContentColor
import iconmodifier.HtgIconRow
import iconmodifier.IconSize
import icons.Default
import iconset.Forecast
import java.time.Month
import java.time.format.TextStyle
import layout.ColumnModifier
import layout.HtgColumn
import app.ui.layout.HtgColumnScope
import app.ui.layout.HtgRow
import layout.RowModifier
import resources.R
import app.ui.compose.HtgTheme
import theme.resolveString
import weathericons.Droplet
import weathericons.HtgClose
import weathericons.HtgInfo

@Composable
private fun WeatherContainer(
    content: @Composable HtgColumnScope.() -> Unit
) {
    val shape = HtgTheme.shapes.large
    HtgColumn(
        modifier = ColumnModifier.fillMaxWidth()
            .border(HtgTheme.borders.small, shape)
            .padding(HtgTheme.spacing.small16),
        alignment = Alignment.CenterHorizontally,
        content = content
    )
}

@Composable
fun ShowWeather(weather: OrderViewModel.Section.Weather) {
    WeatherContainer {
        // A blank or whitespace-only title drops the heading entirely, so the caption becomes the
        // first line inside the border.
        if (weather.title.isNotBlank()) {
            HtgText(
                weather.title,
                HtgModifier.fillMaxWidth(),
                style = HtgTheme.localTypeScale.heading
            )
        }
        // Only the first locale in the configuration decides the language of the month name.
        val locale = LocalContext.current.resources.configuration.locales[0]
        val str = resolveString(R.string.app_booking_weather_yearly_average)
        // Month.of accepts 1 to 12 only and throws for any other value, so average.month must stay
        // in that range.
        val month = Month.of(weather.average.month).getDisplayName(TextStyle.FULL, locale)
        // The resource text carries a [MONTH] placeholder for the localized month name
        val caption = str.replace("[MONTH]", month)
        HtgText(
            caption,
            HtgModifier.fillMaxWidth(),
            style = withFadedColor(HtgTheme.localTypeScale.regular)
        )
        SpacerComponent(height = HtgTheme.spacing.small16)
        HtgRow {

            // toInt drops any fraction before the test, so a precipitation of 0.7 gives 0 and
            // picks HtgClose, while 1.2 gives 1 and picks HtgInfo.
            val temperIcons = if (weather.average.precipitation.toInt() > 0) {
                HtgTheme.icons.Default.Forecast.HtgInfo
            } else {
                HtgTheme.icons.Default.Forecast.HtgClose
            }
            HtgIconRow(
                temperIcons,
                size = IconSize.Custom(HtgTheme.spacing.xxxLarge56),
                color = ContentColor.Primary,
                contentDescription = null
            )
            SpacerComponent(width = HtgTheme.spacing.small16)

            HtgColumn(
                modifier = ColumnModifier.align(Alignment.CenterVertically)
            ) {
                HtgText(LocalDate2.format(LocalContext.current, weather.average.minimum.toInt()), style = HtgTheme.localTypeScale.caption)
                HtgText(LocalDate2.format(LocalContext.current, weather.average.maximum.toInt()), style = withFadedColor(HtgTheme.localTypeScale.strong))
            }
            // The weighted spacer takes all leftover width, pushing the precipitation group to the
            // row's far end.
            SpacerComponent(modifier = SpacerModifier.weight(1f))
            HtgRow(
                modifier = RowModifier.align(Alignment.CenterVertically)
            ) {
                HtgIconRow(
                    HtgTheme.icons.Default.Forecast.Droplet,
                    size = IconSize.Small,
                    color = ContentColor.Primary,
                    contentDescription = null
                )
                SpacerComponent(width = HtgTheme.spacing.xxSmall8)
                // Uses the same truncated value as the icon test, so an input of 0.7 shows "0%"
                // beside the HtgClose icon.
                HtgText("${weather.average.precipitation.toInt()}%", style = HtgTheme.localTypeScale.regular)
            }
        }
    }
}
