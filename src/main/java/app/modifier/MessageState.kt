package app.modifier

import androidx.annotation.DrawableRes

/** What a chat bubble shows under its sender's header. */
sealed interface MessageState {
    /** A message's [text], with the [content] listed under it. */
    data class Items(val text: String?, val content: ItemsContent) : MessageState {
        sealed interface ItemsContent {
            /** Rows the user can pick; a row hands its [ItemEntry.value] to its onClick. */
            data class ItemList(val items: List<ItemEntry>) : ItemsContent {
                data class ItemEntry(
                    val title: String,
                    val subtitle: String?,
                    val icon: ItemIcon?,
                    val value: String,
                    val onClick: (String) -> Unit,
                ) {
                    sealed interface ItemIcon {
                        data class ItemIconResource(@DrawableRes val resource: Int) : ItemIcon
                    }
                }
            }

            data object ItemsEmpty : ItemsContent
        }
    }

    /** A message that failed: its [text] and the [button] that acts on it (e.g. send again). */
    data class Error(val text: String?, val button: ActionButtonState) : MessageState {
        data class ActionButtonState(val label: String, val onClick: () -> Unit)
    }

    /** A message still being written: the bubble shows a loading indicator. */
    data object None : MessageState
}
