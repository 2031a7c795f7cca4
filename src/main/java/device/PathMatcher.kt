package device

/** The screen class the wish-list map sizes its offer cards by. */
object PathMatcher {
    fun isLargeScreen(): Boolean = DeviceInfo.isLarge
}
