package com.teldevo.ui.screens.feedback

import com.teldevo.ActivityInjector
import com.teldevo.MainApplication
import kotlinx.coroutines.runBlocking
import repository.FeedbackRepository

/**
 * Hands the booking feedback screen its services from the application before the screen creates
 * its view model: the app's tracker, and a feedback repository on the backend the app's settings
 * name.
 */
object BookingFeedbackActivityInjector : ActivityInjector<BookingFeedbackActivity>(BookingFeedbackActivity::class.java) {

    override fun inject(activity: BookingFeedbackActivity, app: MainApplication) {
        activity.tracker = app.tracker
        activity.repository = FeedbackRepository(
            baseUrl = { app.environmentSettings.baseUrl },
            loadEnvironment = { if (app.environment == null) runBlocking { app.loadEnvironment() } },
        )
    }
}
