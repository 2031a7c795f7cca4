package app.ui.components2

/**
 * Holds the selected radio button of a group and the callback to call on a selection.
 */
internal data class RadioButtonGroupState<T>(
    private val selectedRadioButton: T? = null,
    private val onSelected: ((T) -> Unit)? = null
) {
    /**
     * Replaces the generated data-class text; the callback prints as its function object.
     */
    override fun toString(): String {
        return "HtgRadioButtonGroup(selectedRadioButton=$selectedRadioButton, onSelected=$onSelected)"
    }
}
