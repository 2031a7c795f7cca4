package form

/** The payout form of a voucher redemption as the user has filled it so far; null where still empty. */
data class FormFields(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val address: String? = null,
    val zipCode: String? = null,
    val city: String? = null,
    val country: String? = null,
    val iban: String? = null,
)
