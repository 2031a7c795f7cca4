/*
 * Receives Firebase messaging callbacks. Each incoming message is logged with its sender and
 * handed to the Braze interactor, and each new registration token is passed to the analytics
 * initializer's onLoginSuccess.
 */
package com.teldevo.service

import braze.BrazeInteractor
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import injection.ServiceInjector
import logging.Logger
import app.tracking.AnalyticsInitializer

class HtgFirebaseMessagingService : FirebaseMessagingService() {
    lateinit var trackingProvidersInteractor: AnalyticsInitializer
    lateinit var brazeInteractor: BrazeInteractor

    override fun onCreate() {
        // Injection must run before any callback reads the lateinit fields; otherwise those reads
        // throw.
        ServiceInjector.inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.log("Get message from Sender ID: %s", remoteMessage.from)
        brazeInteractor.handleRemoteMessage(applicationContext, remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        trackingProvidersInteractor.onLoginSuccess(applicationContext, token)
    }
}
