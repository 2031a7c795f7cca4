/*
 * Describes a control's kind and state: a radio button with a selection flag, a switch with a
 * checked flag, or a navigation marker with no state. The two stateful classes compare by their
 * single flag, while Navigation is a singleton data object.
 */
package app.ui.components2

sealed class ControlState {
    class RadioButton(val isSelected: Boolean) : ControlState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RadioButton) return false

            if (isSelected != other.isSelected) return false

            return true
        }

        override fun hashCode(): Int {
            return isSelected.hashCode()
        }

        override fun toString(): String {
            return "RadioButton(isSelected=$isSelected)"
        }
    }

    class Switch(val isChecked: Boolean) : ControlState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Switch) return false

            if (isChecked != other.isChecked) return false

            return true
        }

        override fun hashCode(): Int {
            return isChecked.hashCode()
        }

        override fun toString(): String {
            return "Switch(isChecked=$isChecked)"
        }
    }

    /**
     * Has no state, so one shared instance stands for every navigation control.
     */
    data object Navigation : ControlState() {
        override fun toString() = "Navigation"
    }
}
