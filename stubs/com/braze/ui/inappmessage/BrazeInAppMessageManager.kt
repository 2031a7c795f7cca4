// Stand-in for the Braze SDK's in-app message manager, a service that can't be had here: it shows
// no messages; it keeps the listener the app registers, so a test can read it.
package com.braze.ui.inappmessage

class BrazeInAppMessageManager private constructor() {
    /** The app's listener for in-app message events. */
    var customInAppMessageManagerListener: Any? = null
        private set

    fun setCustomInAppMessageManagerListener(listener: Any?) {
        customInAppMessageManagerListener = listener
    }

    companion object {
        private val instance = BrazeInAppMessageManager()

        @JvmStatic
        fun getInstance(): BrazeInAppMessageManager = instance
    }
}
