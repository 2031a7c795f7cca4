/*
 * Collects the theme values used by text fields: spacings, a shape, padding, a fixed width, a
 * color set and a text style. textFieldColors fills every Material text-field color and the three
 * helper colors from HtgTheme defaults, then wraps them in HtgTextFieldColors. textStyle reads the
 * text color back from a TextFieldColors, so pass it the same colors object the field draws with.
 * Every accessor except fieldWidth is composable and reads HtgTheme.
 */
package app.ui.components2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.compose.HtgTheme

object TextFieldTheme {
  private val defaultFieldWidth = 280.dp

  @Composable
  fun oneSpacing() = HtgTheme.spacing.one1

  @Composable
  fun xxSmallSpacing() = HtgTheme.spacing.xxSmall8

  @Composable
  fun mediumShape() = HtgTheme.shapes.medium

  @Composable
  fun xxLargeSpacing() = HtgTheme.spacing.xxLarge48

  /**
   * Small16 is the horizontal padding and xSmall12 the vertical one, following
   * PaddingValues(horizontal, vertical).
   */
  @Composable
  fun paddingValues() = PaddingValues(HtgTheme.spacing.small16, HtgTheme.spacing.xSmall12)

  /**
   * enabled feeds only the backgroundColor default; an explicit backgroundColor ignores it. The
   * other colors still switch by the enabled flag passed to their own methods. The colors go to
   * TextFieldDefaults.textFieldColors by position, so they must stay in that function's parameter
   * order.
   */
  @Composable
  fun textFieldColors(
    enabled: Boolean = true,
    textColor: Color = HtgTheme.colors.gray.lightest,
    disabledTextColor: Color = HtgTheme.colors.gray.darkest,
    backgroundColor: Color = if (enabled) HtgTheme.colors.gray.light else HtgTheme.colors.gray.dark,
    cursorColor: Color = HtgTheme.colors.primary.main,
    errorCursorColor: Color = HtgTheme.colors.error.main,
    focusedIndicatorColor: Color = HtgTheme.colors.gray.darkest,
    unfocusedIndicatorColor: Color = HtgTheme.colors.gray.medium,
    disabledIndicatorColor: Color = HtgTheme.colors.gray.medium,
    errorIndicatorColor: Color = HtgTheme.colors.error.main,
    leadingIconColor: Color = HtgTheme.colors.gray.darkest,
    disabledLeadingIconColor: Color = HtgTheme.colors.gray.darkest,
    errorLeadingIconColor: Color = HtgTheme.colors.error.main,
    trailingIconColor: Color = HtgTheme.colors.gray.darkest,
    disabledTrailingIconColor: Color = HtgTheme.colors.gray.darkest,
    errorTrailingIconColor: Color = HtgTheme.colors.error.main,
    focusedLabelColor: Color = HtgTheme.colors.gray.lightest,
    unfocusedLabelColor: Color = HtgTheme.colors.gray.lightest,
    disabledLabelColor: Color = HtgTheme.colors.gray.darkest,
    errorLabelColor: Color = HtgTheme.colors.gray.lightest,
    placeholderColor: Color = HtgTheme.colors.gray.darkest,
    disabledPlaceholderColor: Color = HtgTheme.colors.gray.darkest,
    helperColor: Color = HtgTheme.colors.gray.lightest,
    dissabledHelperColor: Color = HtgTheme.colors.gray.darkest,
    errorHelperColor: Color = HtgTheme.colors.error.main,
  ) =
    HtgTextFieldColors(
      TextFieldDefaults.textFieldColors(
        textColor,
        disabledTextColor,
        backgroundColor,
        cursorColor,
        errorCursorColor,
        focusedIndicatorColor,
        unfocusedIndicatorColor,
        disabledIndicatorColor,
        errorIndicatorColor,
        leadingIconColor,
        disabledLeadingIconColor,
        errorLeadingIconColor,
        trailingIconColor,
        disabledTrailingIconColor,
        errorTrailingIconColor,
        focusedLabelColor,
        unfocusedLabelColor,
        disabledLabelColor,
        errorLabelColor,
        placeholderColor,
        disabledPlaceholderColor,
      ),
      helperColor,
      dissabledHelperColor,
      errorHelperColor,
    )

  /**
   * Copies the body style with the current value of textColor(enabled). The color comes from the
   * given colors object, not from the theme.
   */
  @Composable
  fun textStyle(enabled: Boolean, colors: TextFieldColors): TextStyle =
    HtgTheme.localTypeScale.textStyles.body.copy(color = colors.textColor(enabled).value)

  /**
   * Always returns the private 280 dp constant.
   */
  val fieldWidth: Dp
    get() = defaultFieldWidth
}
