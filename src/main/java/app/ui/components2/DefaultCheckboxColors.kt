/*
 * Supplies the Material checkbox colors from AppTheme and switches to the error palette when
 * isError is set. Each override gets a target color from a private resolver using the checked
 * state, the enabled flag and the error flag, then wraps it in a State. That State is animated
 * with a short tween when the checkbox is enabled, or is a plain remembered value when it is
 * disabled. Only ToggleableState.On counts as checked, so Indeterminate is colored like Off.
 */
package app.ui.components2

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.material.CheckboxColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import app.ui.compose.AppTheme

internal class DefaultCheckboxColors(private val isError: Boolean) : CheckboxColors {
    private companion object {
        @Stable
        @Composable
        private fun resolveBorderColor(isOn: Boolean, enabled: Boolean, isError: Boolean): Color = when {
            // Disabled is tested before error, so a disabled checkbox in error still gets the gray
            // main border.
            !enabled -> AppTheme.colors.gray.main()
            isError -> when {
                isOn -> AppTheme.colors.error.main()
                else -> AppTheme.colors.error.outline()
            }
            isOn -> AppTheme.colors.primary.main()
            else -> AppTheme.colors.gray.outline()
        }

        @Stable
        @Composable
        private fun resolveBoxColor(isOn: Boolean, enabled: Boolean, isError: Boolean): Color = when {
            // Checked state is tested first here, unlike the border, so a disabled box is gray
            // main when checked but gray muted when unchecked.
            isOn -> when {
                !enabled -> AppTheme.colors.gray.main()
                isError -> AppTheme.colors.error.main()
                else -> AppTheme.colors.primary.main()
            }
            else -> when {
                !enabled -> AppTheme.colors.gray.muted()
                isError -> AppTheme.colors.error.subtle()
                else -> AppTheme.colors.gray.surface()
            }
        }

        @Stable
        @Composable
        private fun resolveCheckmarkColor(): Color = AppTheme.colors.gray.surface()

        /**
         * Indeterminate and Off both return false.
         */
        private fun ToggleableState.isOn(): Boolean {
            return this == ToggleableState.On
        }
    }

    @Stable
    @Composable
    override fun borderColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val targetValue = resolveBorderColor(state.isOn(), enabled, isError)
        // Turning on animates over 50 ms and turning off over 100 ms; for example, Off to On
        // tweens an enabled, non-error border to primary main in 50 ms.
        val duration = if (state.isOn()) 50 else 100

        return if (enabled) {
            animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(duration),
            )
        } else {
            // No animation when disabled, so the color switches straight to the gray target.
            rememberUpdatedState(newValue = targetValue)
        }
    }

    @Stable
    @Composable
    override fun boxColor(enabled: Boolean, state: ToggleableState): State<Color> {
        val targetValue = resolveBoxColor(state.isOn(), enabled, isError)
        val duration = if (state.isOn()) 50 else 100

        return if (enabled) {
            animateColorAsState(
                targetValue = targetValue,
                animationSpec = tween(duration),
            )
        } else {
            rememberUpdatedState(newValue = targetValue)
        }
    }

    @Stable
    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // The target is the same theme color for every state, so the tween only plays if that
        // theme color changes; it is always animated because checkmarkColor receives no enabled
        // flag.
        val targetValue = resolveCheckmarkColor()
        val duration = if (state.isOn()) 50 else 100

        return animateColorAsState(
            targetValue = targetValue,
            animationSpec = tween(duration),
        )
    }
}
