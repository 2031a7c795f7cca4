package com.teldevo

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Hands each activity of type [A] its services from the application before its onCreate runs
 * (registered as the application's activity lifecycle callbacks).
 */
abstract class ActivityInjector<A : Activity>(private val type: Class<A>) : Application.ActivityLifecycleCallbacks {

    abstract fun inject(activity: A, app: MainApplication)

    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (type.isInstance(activity)) inject(type.cast(activity)!!, activity.application as MainApplication)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
