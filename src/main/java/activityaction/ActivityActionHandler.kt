package activityaction

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Runs actions on the activity the user sees: at once when one is resumed, else as soon as one
 * resumes. Work that outlives a screen (a deep link, a login callback) reaches the activity here.
 */
class ActivityActionHandler(application: Application) : Application.ActivityLifecycleCallbacks {

    private var resumed: FragmentActivity? = null
    private val pending = ArrayDeque<FragmentActivity.() -> Unit>()

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun withActivity(action: FragmentActivity.() -> Unit) {
        val activity = resumed
        if (activity != null) activity.action() else pending.addLast(action)
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is FragmentActivity) return
        resumed = activity
        while (pending.isNotEmpty() && resumed === activity) {
            pending.removeFirst().invoke(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
