/*
 * Pairs a dialog action kind with its click handler, created only through the composable factory.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class DialogAction private constructor(
  val type: DialogActionType,
  val onClick: () -> Unit,
) {

  enum class DialogActionType {
    Close, Navigate
  }

  companion object {

    @Composable
    fun rememberDialogAction(type: DialogActionType, onClick: () -> Unit) = remember(type, onClick) {
      DialogAction(type, onClick)
    }
  }
}
