package navigation

/**
 * What the deep-link handlers know of a link besides the link itself. A link that its sender has
 * tracked already (such as a tap in an in-app message) comes with tracking off.
 */
data class DeepLinkContext(val isTrackingEnabled: Boolean = true)
