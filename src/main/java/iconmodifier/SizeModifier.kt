package iconmodifier

/** The icon modifier chain under the name the booking banner uses (see [IconModifier]). */
typealias SizeModifier = IconModifier
