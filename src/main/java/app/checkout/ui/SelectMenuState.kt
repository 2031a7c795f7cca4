package app.checkout.ui

/** The error menu: whether it is open and the message it shows. */
data class SelectMenuState(val isOpen: Boolean, val text: String)
