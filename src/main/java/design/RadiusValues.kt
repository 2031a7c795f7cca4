package design

/**
 * Corner radii in dp; current is the radius of a square corner.
 */
interface RadiusValues : tokens.RadiusValues {
    val current: Int
    override val zero: Int get() = current
}
