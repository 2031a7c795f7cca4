package core

/** Fixed values of this build of the app. */
open class LocalConfig {
    /** The scheme of the app's own deep links. */
    open val scheme: String = "teldevo"

    /** Sent with every clickout so the provider can tell the app's traffic apart. */
    open val clickOutReference: String = "android_app"

    /** The most items a details pager holds. */
    open val maxItemCount: Int = 50
}
