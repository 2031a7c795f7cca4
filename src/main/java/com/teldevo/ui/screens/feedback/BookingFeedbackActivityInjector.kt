package com.teldevo.ui.screens.feedback

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.teldevo.MainApplication
import kotlinx.coroutines.runBlocking
import repository.FeedbackRepository

/**
 * Hands the booking feedback screen its services from the application before the screen creates
 * its view model: the app's tracker, and a feedback repository on the backend the app's settings
 * name.
 */
object BookingFeedbackActivityInjector : Application.ActivityLifecycleCallbacks {

    fun inject(activity: BookingFeedbackActivity, app: MainApplication) {
        activity.tracker = app.tracker
        activity.repository = FeedbackRepository(
            baseUrl = { app.environmentSettings.baseUrl },
            loadEnvironment = { if (app.environment == null) runBlocking { app.loadEnvironment() } },
        )
    }

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is BookingFeedbackActivity) inject(activity, activity.application as MainApplication)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
