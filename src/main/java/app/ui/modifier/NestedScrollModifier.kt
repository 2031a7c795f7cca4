/*
 * Joins the content to nested scrolling by handing a NestedScrollConnection, and optionally a
 * dispatcher, to Compose's nestedScroll, keeping the NestedScrollModifier type.
 */
package app.ui.modifier

import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.nestedScroll

interface NestedScrollModifier: ComposeModifier {

    fun NestedScrollModifier.nestedScroll(
        connection: NestedScrollConnection,
        dispatcher: NestedScrollDispatcher? = null
    ): NestedScrollModifier = updateComposeModifier {
        nestedScroll(connection, dispatcher)
    }
}
