package app.paragraph

/** A link part (see app.model.LinkType). */
typealias HyperlinkType = app.model.LinkType
