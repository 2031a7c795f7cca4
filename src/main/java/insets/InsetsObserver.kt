package insets

/** The system bar insets of a screen's root view, under the name the wishlist tab calls. */
typealias InsetsObserver = SystemInsets
