package buttons

/** A drawable icon (see icons.ButtonIcon). */
typealias ButtonIcon = icons.ButtonIcon
