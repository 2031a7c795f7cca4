/*
 * Matches [warning]…[/warning] tags, lazily capturing the enclosed text.
 */
package app.model

private val warningBbCodeTagPattern = """\[warning\](.*?)\[\/warning\]"""
internal data class WarningBbCodeTagParser(override val pattern: String = warningBbCodeTagPattern) : ParagraphParser.WarningTagParser()
