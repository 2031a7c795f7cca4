package app.ui.components2

import icons.ButtonIcon

/**
 * The data for top bar actions.
 *
 * @param icon see [ButtonIcon]
 * @param title the title of the action
 * @param visibility a hint, if this item should be preferred to be visible. See [VisibilityMode]
 * @param type a hint, if only the icon or text should be displayed. See [ActionType]
 * @param onClick button on click handler
 */
data class TopBarActionItem(
    val icon: ButtonIcon,
    val title: String,
    val visibility: VisibilityMode,
    val type: ActionType,
    val onClick: () -> Unit,
) {

    /**
     * onClick takes part in the generated equals and hashCode, so items that differ only by lambda
     * instance are not equal.
     */
    override fun toString(): String =
        "HtgTopBarActionItem(icon=$icon, title=$title, visibility=$visibility, type=$type, onClick=$onClick)"

    /**
     * Only a hint: the top bar decides the final placement of each action.
     */
    enum class VisibilityMode {
        /** Set it to [IfRoom], if you think the action is not that important and can hide if there is no room. */
        IfRoom,

        /** Set it to [Always], to always show the action. */
        Always,

        /** Set it to [Never], to remove the action from the TopBar. */
        Never
    }

    /**
     * Selects which parts of the item render in the bar.
     */
    enum class ActionType {
        /** Only display the icon */
        IconOnly,

        /** Only display the text */
        TextOnly,

        /** Display icon and text */
        IconAndText,
    }
}
