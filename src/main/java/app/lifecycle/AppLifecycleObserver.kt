/*
 * Keeps app-wide activity and component callbacks. It tracks the activity between start and stop,
 * and passes activity creation and state saving to the process-death and search-state handlers.
 * The init block subscribes to two environment streams as soon as an instance exists, and both
 * deliver on the main thread. Each environment update refreshes the wish list and orders feed and
 * clears customer support, while a LOADED status refreshes only the wish list. Lifecycle events
 * arrive only after registerCallbacks is called.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import com.teldevo.MainApplication
import com.teldevo.data.user.WishList
import com.teldevo.logging.AppErrorCategory
import app.search.SearchStateManager
import environment.EnvironmentSettings
import app.errors.ErrorReporter
import app.support.CustomerSupport
import app.tracking.ProcessDeathManager
import io.reactivex.android.schedulers.AndroidSchedulers
import v4.OrdersFeed

class AppLifecycleObserver(
    private val environmentSettings: EnvironmentSettings,
    private val wishList: WishList,
    private val ordersFeed: OrdersFeed,
    private val customerSupport: CustomerSupport,
    private val processDeathManager: ProcessDeathManager,
    private val searchStateManager: SearchStateManager,
) : Application.ActivityLifecycleCallbacks, ComponentCallbacks {

    /**
     * Set on start and cleared on stop only if the stopping activity is still the stored one. If a
     * new activity starts before the previous one stops, the newer one is kept.
     */
    var currentActivity: Activity? = null
        private set

    init {
        environmentSettings.updates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onEnvironmentLoaded, ::logSubscribeError)

        // Statuses other than LOADED are dropped before the main-thread hop. An error on either
        // stream is only reported, and in RxJava that error ends the subscription.
        environmentSettings.statuses()
            .filter(::isStatusLoaded)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onStatusLoadedRefresh, ::logStatusError)
    }

    private fun onEnvironmentLoaded(update: EnvironmentSettings.EnvironmentUpdate) {
        refreshAll(update)
    }

    private fun logSubscribeError(e: Throwable) {
        ErrorReporter.report(e, AppErrorCategory.general)
    }

    private fun isStatusLoaded(status: EnvironmentSettings.EnvironmentStatus) =
        status == EnvironmentSettings.EnvironmentStatus.LOADED

    private fun onStatusLoadedRefresh(@Suppress("UNUSED_PARAMETER") status: EnvironmentSettings.EnvironmentStatus) {
        refreshWishList()
    }

    private fun logStatusError(e: Throwable) {
        ErrorReporter.report(e, AppErrorCategory.general)
    }

    private fun refreshAll(@Suppress("UNUSED_PARAMETER") update: EnvironmentSettings.EnvironmentUpdate) {
        wishList.refresh()
        ordersFeed.refresh()
        customerSupport.clear()
    }

    private fun refreshWishList() {
        wishList.refresh()
    }

    fun registerCallbacks(application: MainApplication) {
        application.registerActivityLifecycleCallbacks(this)
        application.registerComponentCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // An empty bundle counts as a first create, the same as a null one.
        val isFirstCreate = savedInstanceState == null || savedInstanceState.isEmpty
        processDeathManager.onActivityCreated(activity, isFirstCreate)
        searchStateManager.restore(savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Pairs with restore in onActivityCreated, so the state written here is what restore reads
        // when the activity is re-created.
        searchStateManager.save(outState)
    }
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onLowMemory() {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
}
