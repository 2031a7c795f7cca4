/*
 * Bold tag parser whose pattern matches [strong]...[/strong] lazily and captures the enclosed
 * text.
 */
package app.model

internal data class StrongBbCodeTagParser(
    override val pattern: String = "\\[strong\\](.*?)\\[\\/strong\\]",
) : ParagraphParser.BoldTagParser()
