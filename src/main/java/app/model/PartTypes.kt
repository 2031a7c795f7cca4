package app.model

/* The paragraph part tags under the names the rich text mapper matches them by. */
internal typealias StrongType = BoldStyle
internal typealias SuccessType = SuccessStyle
typealias WarningType = WarningLevel
typealias ErrorType = ErrorSource
typealias NewLineType = NewLineTag
internal typealias PlainTextType = PlainTextStyle
