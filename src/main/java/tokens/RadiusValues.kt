package tokens

/** Corner radius tokens in dp. */
interface RadiusValues {
    val zero: Int
    val small: Int
    val medium: Int
    val large: Int
}
