/*
 * Matches [error]…[/error] tags, lazily capturing the enclosed text.
 */
package app.model

private val errorBbCodeTagPattern = """\[error\](.*?)\[\/error\]"""
internal data class ErrorBbCodeTagParser(override val pattern: String = errorBbCodeTagPattern) : ParagraphParser.ErrorTagParser()
