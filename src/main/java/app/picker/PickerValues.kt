package app.picker

/** The height of one histogram bar of the price slider, in percent of the chart height. */
typealias BarValue = Float

/** One option of a dropdown selector: the id the view model takes, the label the menu shows. */
data class DropdownOption(val id: String, val label: String)

typealias SelectorOption = DropdownOption
