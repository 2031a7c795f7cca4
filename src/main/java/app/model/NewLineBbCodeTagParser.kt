/*
 * Turns each literal [br] marker into a new-line part by default.
 */
package app.model

internal data class NewLineBbCodeTagParser(override val pattern: String = "\\[br\\]") :
    ParagraphParser.NewLineParser()
