/*
 * Turns a BBCode-tagged string into a Paragraph by handing it to ParagraphParser together with
 * parsers for strong, success, warning, error, new-line and link tags.
 */
package app.model

internal fun String.parseBbCode(): Paragraph {
    val parsers = listOf<ParagraphParser.TagParser>(
        StrongBbCodeTagParser(),
        SuccessBbCodeTagParser(),
        WarningBbCodeTagParser(),
        ErrorBbCodeTagParser(),
        NewLineBbCodeTagParser(),
        LinkBbCodeTagParser(),
    )
    return ParagraphParser(parsers, this).parse()
}
