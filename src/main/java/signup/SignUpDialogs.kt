package signup

/** The sign-up dialog, as the front-door card opens it. */
object SignUpDialogs {
    fun create(): SignUpDialogFragment = SignUpDialogFragment()
}
