package databinding

/** The layouts' data-binding variable ids (what the data-binding compiler would generate as BR). */
object BR {
    const val _all = 0
    const val viewModel = 1
}
