package app.ui.components2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import com.teldevo.ui.theme.foundation.ShapeProvider

/**
 * Border box of the text field, drawn with the provided shape and the themed border thickness
 * for both the focused and the unfocused state.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun textFieldBorderContent(
    enabled: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    colors: TextFieldColors,
    shapeProvider: ShapeProvider
): @Composable () -> Unit = {
    TextFieldDefaults.BorderBox(
        enabled,
        isError,
        interactionSource,
        colors,
        shapeProvider.shape,
        TextFieldBorderDefaults.thickness(),
        TextFieldBorderDefaults.thickness()
    )
}
