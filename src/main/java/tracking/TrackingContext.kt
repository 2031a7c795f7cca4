package tracking

/** Extra data sent with an event, under its name. */
interface TrackingContext {
    val name: String
}
