package app.model

/** How many guests a booking is for: adults, rooms, children and infants. */
class GuestCount(
    private val adults: Int,
    private val openRoom: Int,
    private val children: Int,
    private val infants: Int,
) {
    fun adults() = adults

    fun openRoom() = openRoom

    fun children() = children

    fun infants() = infants
}
