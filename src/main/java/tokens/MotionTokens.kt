package tokens

/** The theme's motion; HtgTheme.motion hands it out. */
object MotionTokens
