package range

/** A closed range of floats, as the sliders use it. */
typealias FloatRange = ClosedFloatingPointRange<Float>
