package com.teldevo

import android.app.Application
import app.tracking.AppTracker
import deeplink.DeepLinkRouter
import json.JsonCanonicalizer
import session.SessionObserver
import core.UserSession
import storage.Storage
import tracking.Tracker

/**
 * The application: creates the program's shared services once, at start, and hands them to the
 * screens.
 */
class MainApplication : Application() {

    lateinit var userSession: UserSession
        private set
    lateinit var sessionObserver: SessionObserver
        private set
    lateinit var tracker: Tracker
        private set
    val deepLinkRouter by lazy { DeepLinkRouter.create(this, tracker, userSession) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        val settings = getSharedPreferences(SETTINGS, MODE_PRIVATE)
        userSession = UserSession(settings)
        sessionObserver = SessionObserver(userSession)
        tracker = AppTracker(Storage(settings), JsonCanonicalizer)
    }

    companion object {
        private const val SETTINGS = "app_settings"

        lateinit var instance: MainApplication
            private set
    }
}
