package personaldetails

/** Opens the personal details form of the current checkout. */
internal typealias OpenPersonalDetailsRoute = app.checkout.personal.PersonalDetailsScreen
