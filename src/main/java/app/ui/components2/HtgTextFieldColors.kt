/*
 * Wraps a Material TextFieldColors and adds three helper-text colors chosen by enabled and error
 * state. Every TextFieldColors method forwards to the wrapped instance unchanged, so only the
 * helper colors differ from it. rememberHelperColor picks one of the three helper colors and
 * caches the result for each enabled/error pair during composition. equals and hashCode cover the
 * wrapped colors and all three helper colors, so two wrappers are equal only when all four match.
 */
package app.ui.components2

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

/** [TextFieldColors] with parametrizable helperColor, dissabledHelperColor and errorHelperColor */
class HtgTextFieldColors(
  private val textFieldColors: TextFieldColors,
  private val helperColor: Color,
  private val dissabledHelperColor: Color,
  private val errorHelperColor: Color,
) : TextFieldColors {

  @Composable
  override fun backgroundColor(enabled: Boolean): State<Color> =
    textFieldColors.backgroundColor(enabled)

  @Composable
  override fun cursorColor(isError: Boolean): State<Color> = textFieldColors.cursorColor(isError)

  @Composable
  override fun indicatorColor(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource
  ): State<Color> = textFieldColors.indicatorColor(enabled, isError, interactionSource)

  @Composable
  override fun labelColor(
    enabled: Boolean,
    error: Boolean,
    interactionSource: InteractionSource
  ): State<Color> = textFieldColors.labelColor(enabled, error, interactionSource)

  @Composable
  override fun leadingIconColor(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: InteractionSource
  ): State<Color> = textFieldColors.leadingIconColor(enabled, isError, interactionSource)

  @Composable
  override fun leadingIconColor(enabled: Boolean, isError: Boolean): State<Color> =
    textFieldColors.leadingIconColor(enabled, isError)

  @Composable
  override fun placeholderColor(enabled: Boolean): State<Color> =
    textFieldColors.placeholderColor(enabled)

  @Composable
  override fun textColor(enabled: Boolean): State<Color> = textFieldColors.textColor(enabled)

  @Composable
  override fun trailingIconColor(
    enabled: Boolean,
    error: Boolean,
    interactionSource: InteractionSource
  ): State<Color> = textFieldColors.trailingIconColor(enabled, error, interactionSource)

  @Composable
  override fun trailingIconColor(enabled: Boolean, isError: Boolean): State<Color> =
    textFieldColors.trailingIconColor(enabled, isError)

  /**
   * Returns a State holding the chosen color. remember is keyed on enabled and isError, so the
   * State is rebuilt only when one of those two flags changes.
   */
  @Composable
  fun rememberHelperColor(
    enabled: Boolean,
    isError: Boolean,
  ) = remember(enabled, isError) {
    mutableStateOf(
      when {
        // Disabled is checked before error, so enabled=false with isError=true gives
        // dissabledHelperColor. The error color shows only on an enabled field.
        !enabled -> dissabledHelperColor
        isError -> errorHelperColor
        else -> helperColor
      }
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HtgTextFieldColors) return false

    // Compares the wrapped TextFieldColors with its own equals, then each helper color in turn.
    if (textFieldColors != other.textFieldColors) return false
    if (helperColor != other.helperColor) return false
    if (dissabledHelperColor != other.dissabledHelperColor) return false
    if (errorHelperColor != other.errorHelperColor) return false

    return true
  }

  /**
   * Uses the same four fields as equals, combined with the usual 31 multiplier, so equal wrappers
   * always hash alike.
   */
  override fun hashCode(): Int {
    var result = textFieldColors.hashCode()
    result = 31 * result + helperColor.hashCode()
    result = 31 * result + dissabledHelperColor.hashCode()
    result = 31 * result + errorHelperColor.hashCode()
    return result
  }

  override fun toString(): String {
    return "HtgTextFieldColors(textFieldColors=$textFieldColors, helperColor=$helperColor, dissabledHelperColor=$dissabledHelperColor, errorHelperColor=$errorHelperColor)"
  }
}
