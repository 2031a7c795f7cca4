package app.settings.deleteaccount

/** What the account deletion result says: a [subtitle] and the [bodyText] under it. */
data class DeleteAccountState(val subtitle: String, val bodyText: String)
