/*
 * A top bar slot is either hidden or shows one action item.
 */
package app.ui.components2

sealed class TopBarAction {

    object Hidden : TopBarAction()

    data class Regular(val data: TopBarActionItem) : TopBarAction()
}
