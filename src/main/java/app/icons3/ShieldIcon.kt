package app.icons3

/** The shield icon: the shield with its checkmark. */
typealias ShieldIcon = ShieldCheckmarkIcon
