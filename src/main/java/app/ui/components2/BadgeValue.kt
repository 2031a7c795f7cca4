/*
 * Models a badge value as either plain text or a styled AnnotatedString, each with a
 * notification-dot flag. The companion factories choose the subclass. The text property turns
 * either kind into an AnnotatedString through toAnnotatedString. Both subclasses compare by value
 * and flag, so two badges with the same text but different dot states are unequal.
 */
package app.ui.components2

import androidx.compose.ui.text.AnnotatedString

sealed class BadgeValue(val isNotificationDotVisible: Boolean) {
    /** The option rows' names: the dot marks the selected value; [text] is the shown value. */
    val isSelected: Boolean get() = isNotificationDotVisible
    /**
     * Computed on each read, so a ValueString gives a new AnnotatedString every time: equal to the
     * last one, but not the same instance.
     */
    val text: AnnotatedString get() = toAnnotatedString()

    companion object {
        // Returns the base type, so callers don't depend on which subclass holds the value.
        fun StringValue(value: String, isSelected: Boolean): BadgeValue = ValueString(value, isSelected)
        fun AnnotatedValue(value: AnnotatedString, isSelected: Boolean): BadgeValue = ValueCustomAnnotatedString(value, isSelected)
    }

    class ValueString(val value: String, isNotificationDotVisible: Boolean) : BadgeValue(isNotificationDotVisible) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValueString) return false

            if (value != other.value) return false
            if (isNotificationDotVisible != other.isNotificationDotVisible) return false

            return true
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            // Uses the usual 31 multiplier, and true and false hash differently, so flipping only
            // the dot flag on the same text changes the hash.
            result = 31 * result + isNotificationDotVisible.hashCode()
            return result
        }

        override fun toString(): String {
            return "ValueString(value=$value, isNotificationDotVisible=$isNotificationDotVisible)"
        }
    }

    class ValueCustomAnnotatedString(
        val value: AnnotatedString, isNotificationDotVisible: Boolean,
    ) : BadgeValue(isNotificationDotVisible) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValueCustomAnnotatedString) return false

            // Compares the whole AnnotatedString, including its styles, not just its plain text.
            if (value != other.value) return false
            if (isNotificationDotVisible != other.isNotificationDotVisible) return false

            return true
        }

        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + isNotificationDotVisible.hashCode()
            return result
        }

        override fun toString(): String {
            return "ValueCustomAnnotatedString(value=$value, isNotificationDotVisible=$isNotificationDotVisible)"
        }
    }

    /**
     * ValueString builds a new AnnotatedString from its text on every call. ValueCustomAnnotatedString
     * returns its stored value unchanged.
     */
    fun toAnnotatedString(): AnnotatedString =
        when (this) {
            is ValueString ->
                AnnotatedString(value)

            is ValueCustomAnnotatedString ->
                value
        }
}
