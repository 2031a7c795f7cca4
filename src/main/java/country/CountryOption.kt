package country

/** A country the user can pick in a form: its ISO code and the name shown for it. */
data class CountryOption(val code: String, val name: String)
