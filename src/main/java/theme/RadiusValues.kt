package theme

/** The corner radii of the shape presets, in dp: the same steps as [SpacingValues]. */
class RadiusValues : tokens.RadiusValues {
    override val zero = 0
    override val small = 3
    override val medium = 6
    override val large = 10
}
