package app.model

/**
 * The operating system the app runs on, as the user agent names it.
 */
data class Platform(val name: String, val version: String) {
    companion object PlatformBuilder {
        fun createPlatform(): Platform = androidPlatform()
    }
}

typealias PowerUserId = com.teldevo.model.platform.PowerUserId
