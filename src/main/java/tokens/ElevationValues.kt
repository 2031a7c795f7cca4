package tokens

/** Elevation tokens in dp. */
interface ElevationValues {
    val small: Int
    val medium: Int
    val large: Int
}

/** The default elevations. */
object ElevationDefaults {
    fun create(): ElevationValues = object : ElevationValues {
        override val small = 2
        override val medium = 4
        override val large = 8
    }
}
