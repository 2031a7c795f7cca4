// Stand-in for the Braze SDK's deep-link handler registry, a service that can't be had here: it
// opens nothing; it keeps the handler the app registers, so a test can read it.
package com.braze.ui

class BrazeDeeplinkHandler {
    companion object {
        /** The app's handler for links from Braze messages. */
        var brazeDeeplinkHandler: Any? = null
            private set

        fun setBrazeDeeplinkHandler(handler: Any?) {
            brazeDeeplinkHandler = handler
        }
    }
}
