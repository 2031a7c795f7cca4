package app.model

/**
 * A kind of paragraph part (text, link, bold, ...); value is the part type it is written as.
 */
interface ParagraphTag {
    val value: String
}

typealias ValueHolder = ParagraphTag

internal typealias TextStyle = PlainTextStyle
