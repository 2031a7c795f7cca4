/*
 * Success tag parser whose pattern matches [success]...[/success] lazily and captures the enclosed
 * text.
 */
package app.model

internal data class SuccessBbCodeTagParser(
    override val pattern: String = "\\[success\\](.*?)\\[\\/success\\]",
) : ParagraphParser.SuccessTagParser()
