/*
 * Checks that the messaging service hands each incoming push message and each new token to the
 * app's interactors.
 */
package com.teldevo.service

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.teldevo.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushMessagingTest {

    /**
     * A getter, so each use reads the current application instance.
     */
    private val app get() = MainApplication.instance

    @Test
    fun pushMessageGoesToBrazeAndANewTokenToTheTrackers() {
        val service = Robolectric.buildService(HtgFirebaseMessagingService::class.java).create().get()
        val message = RemoteMessage(Bundle().apply { putString("from", "sender") })

        service.onMessageReceived(message)
        service.onNewToken("token-1")

        // The very message object that was received is passed on.
        assertSame(message, app.brazeInteractor.remoteMessages.single())
        assertEquals(listOf("token-1"), app.brazeInteractor.tokens)
        assertEquals(listOf("token-1"), app.appsFlyerInteractor.tokens)
    }
}
