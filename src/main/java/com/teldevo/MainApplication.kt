/*
 * Builds the app's shared services in onCreate, in an order where each one is made only after the
 * services it takes. One private preferences file backs the user session, the tracker's storage,
 * the environment settings and the A/B tests. Other files reach the services through the
 * companion's instance, which is set first. loadEnvironment is a separate suspend call that marks
 * the settings LOADING, loads from the backend or the cache, and then publishes environment and
 * sessionEnvironmentProvider. Both stay null until the first load succeeds. The lazy
 * deepLinkRouter and ordersFeed read lateinit fields, so they must not be touched before onCreate
 * has assigned them.
 */
package com.teldevo

import session.SearchSessionInfo
import android.app.Application
import app.checkout.state.EnvironmentFactory
import app.checkout.state.EnvironmentSetup
import app.checkout.state.SessionEnvironmentProvider
import app.conversation.sessionEnvironment
import app.lifecycle.AppLifecycleObserver
import app.search.SearchStateManager
import app.tracking.AnalyticsInitializer
import app.tracking.ProcessDeathManager
import activityaction.ActivityActionHandler
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import appsflyer.AppsFlyerInteractor
import braze.BrazeInteractor
import brazemessaging.BrazeInAppMessageEventTracker
import deeplink.DeepLinkDataResolver
import deeplink.MarketSwitchHandler
import firebase.FirebaseInteractor
import location.LocationRequestHelper
import braze.RequestBrazeLocationActivityAction
import com.teldevo.data.user.WishList
import config.RemoteConfig
import core.AbTestsManager
import orders.HttpOrdersSource
import orders.OrdersFeed
import support.CustomerSupport
import app.model.Client
import app.model.LanguageRegion
import app.model.parseLocale
import app.model.UrlString
import app.settings.ApplicationInfo
import app.settings.PlatformInfo
import app.session2.SessionTracker
import app.tracking.AppTracker
import app.tracking.TrackingModule
import com.teldevo.environment.PowerUserIdProvider
import com.teldevo.ui.darkmode.settings.AppearanceFragment
import te.AppThemeInteractor
import com.teldevo.ui.screens.confirmation.OrderConfirmationActivityInjector
import com.teldevo.ui.screens.feedback.BookingFeedbackActivityInjector
import core.LocalConfig
import deeplink.DeepLinkRouter
import environment.EnvironmentSettings
import environment.EnvironmentSettings.EnvironmentStatus
import json.JsonCanonicalizer
import kotlinx.coroutines.CancellationException
import persistence.AppPersistentState
import poweruser.PowerUser
import session.SessionObserver
import core.UserSession
import storage.Storage
import tracking.Tracker
import java.util.Locale
import search.OfferSearch

/**
 * The application: creates the program's shared services once, at start, and hands them to the
 * screens.
 */
class MainApplication : Application() {

    /**
     * Like every lateinit field here, this is assigned only in onCreate, and reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var userSession: UserSession
        private set
    lateinit var sessionObserver: SessionObserver
        private set
    lateinit var tracker: Tracker
        private set
    /**
     * Made on first access, which is the AnalyticsInitializer call in onCreate, after tracker,
     * userSession and environmentSettings have been assigned.
     */
    val deepLinkRouter by lazy { DeepLinkRouter.create(this, tracker, userSession, environmentSettings) }
    lateinit var environmentSettings: EnvironmentSettings
        private set

    /** The user's orders, from the backend the settings name. */
    val ordersFeed by lazy { OrdersFeed(HttpOrdersSource { environmentSettings.baseUrl }) }
    lateinit var remoteConfig: RemoteConfig
        private set
    lateinit var abTestsManager: AbTestsManager
        private set
    lateinit var processDeathManager: ProcessDeathManager
        private set
    lateinit var appLifecycleObserver: AppLifecycleObserver
        private set
    lateinit var wishList: WishList
        private set
    lateinit var customerSupport: CustomerSupport
        private set
    /**
     * These are made when the object is constructed, before onCreate runs, because they need none
     * of the settings.
     */
    val searchStateManager = SearchStateManager()
    val searchSessionInfo = SearchSessionInfo()

    /** The results of the searches shown, for the screens opened from them (details). */
    val mainViewModel = com.teldevo.feature.shared.base.main.MainViewModel()
    /**
     * The search shares the one main view model that the details screens read from.
     */
    val offerSearch = OfferSearch(mainViewModel)
    val brazeInteractor = BrazeInteractor()
    val appsFlyerInteractor = AppsFlyerInteractor()
    val firebaseInteractor = FirebaseInteractor()
    lateinit var activityActionHandler: ActivityActionHandler
        private set

    /** Starts the analytics and messaging SDKs with the app and hands them the user's token. */
    lateinit var analyticsInitializer: AnalyticsInitializer
        private set

    /** The environment the app runs in, once loaded. */
    var environment: EnvironmentSetup? = null
        private set

    /** The loaded environment with a session client on its backend, once the environment is loaded. */
    var sessionEnvironmentProvider: SessionEnvironmentProvider? = null
        private set

    /**
     * Created for each load, so it reads the backend's base URL and the language and currency the
     * user picked from the settings then; where none is picked, the backend's defaults stand.
     */
    private fun environmentFactory(): EnvironmentFactory {
        // Reads userSession and environmentSettings, so it can only run after onCreate has set
        // them.
        val client = Client(getString(R.string.app_name), LocalConfig().clickOutReference, PowerUserIdProvider(PowerUser(userSession)))
        // With no picked language the locale is null, which also leaves platformInfo null below;
        // the device's locale is still passed on its own.
        val locale = environmentSettings.pickedLanguage()?.let { LanguageRegion.parseLocale(it) }
        return EnvironmentFactory(
            client = client,
            longTailAbValueNames = emptySet(),
            activeLongTailAbValueNames = null,
            baseUrl = UrlString(environmentSettings.baseUrl),
            appLocale = locale,
            platformInfo = locale?.let { PlatformInfo(environmentSettings.languageLabel, it) },
            applicationInfo = environmentSettings.pickedCurrency()?.let { ApplicationInfo(environmentSettings.currencyLabel, it) },
            regionConfig = null,
            deviceLocale = LanguageRegion(Locale.getDefault().language, Locale.getDefault().country),
        )
    }

    /**
     * The order matters: the preferences-backed services come first, then the services built from
     * them, then the callbacks that use them all.
     */
    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code run during and after startup, such as the
        // calendar's view model factories, can reach the services.
        instance = this
        val settings = getSharedPreferences(SETTINGS, MODE_PRIVATE)
        userSession = UserSession(settings)
        sessionObserver = SessionObserver(userSession)
        // The tracker must exist before SessionTracker, ProcessDeathManager and the deep link
        // router are made.
        tracker = TrackingModule.createFirebaseTracker(AppTracker(Storage(settings), JsonCanonicalizer))
        environmentSettings = EnvironmentSettings(settings)
        // The theme is applied from its own preferences file before any activity is created.
        AppThemeInteractor(getSharedPreferences(AppearanceFragment.THEME_SETTINGS, MODE_PRIVATE)).applyTheme()
        val appPersistentState = AppPersistentState(this)
        // Counts one launch for each process start, since onCreate runs once per process.
        appPersistentState.countLaunch()
        SessionTracker(tracker, environmentSettings, appPersistentState, userSession).start()
        remoteConfig = RemoteConfig(this)
        abTestsManager = AbTestsManager(settings)
        processDeathManager = ProcessDeathManager(tracker)
        wishList = WishList(getSharedPreferences(WISH_LISTS, MODE_PRIVATE))
        customerSupport = CustomerSupport(remoteConfig, getString(R.string.app_name), getString(R.string.cfg_feedback_email))
        // This is the first read of ordersFeed, so the feed is created here; its orders source
        // takes the base URL as a lambda and reads it whenever invoked.
        appLifecycleObserver = AppLifecycleObserver(
            environmentSettings, wishList, ordersFeed, customerSupport, processDeathManager, searchStateManager,
        )
        appLifecycleObserver.registerCallbacks(this)
        activityActionHandler = ActivityActionHandler(this)
        // This is the first read of deepLinkRouter, which creates it; that is safe only because
        // tracker, userSession and environmentSettings are already assigned.
        analyticsInitializer = AnalyticsInitializer(
            appsFlyerInteractor, brazeInteractor, tracker, deepLinkRouter, MarketSwitchHandler(environmentSettings),
            LocationRequestHelper(activityActionHandler, RequestBrazeLocationActivityAction()), activityActionHandler,
            BrazeInAppMessageEventTracker(tracker), DeepLinkDataResolver(), firebaseInteractor,
        )
        analyticsInitializer.onAppCreate(this)
        // The SDKs follow the app into the foreground and out of it.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            // Each start of the process's lifecycle passes that lifecycle's scope, so work started
            // there ends when the scope does.
            override fun onStart(owner: LifecycleOwner) = analyticsInitializer.onLifecycleStart(owner.lifecycleScope)

            override fun onStop(owner: LifecycleOwner) = analyticsInitializer.onAppStop(this@MainApplication)
        })
        // Registered last, so every activity created after startup passes through them.
        registerActivityLifecycleCallbacks(OrderConfirmationActivityInjector)
        registerActivityLifecycleCallbacks(BookingFeedbackActivityInjector)
    }

    /** Loads the environment from the backend; without an answer, from the settings it last sent. */
    suspend fun loadEnvironment(): EnvironmentSetup {
        // The status is set to LOADING before any attempt, so readers of the settings can tell a
        // load is running.
        environmentSettings.setStatus(EnvironmentStatus.LOADING)
        val environmentFactory = environmentFactory()
        // Any failure other than cancellation falls back to the cache. Only when the cache also
        // gives null is the status set to FAILED and the load's own exception rethrown, and then
        // environment and sessionEnvironmentProvider keep their earlier values.
        val loaded = try {
            environmentFactory.loadEnvironment()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is neither reported as a failed
            // load nor answered from the cache.
            throw e
        } catch (e: Exception) {
            // The cache builds the same setup as a load, under the holder type it declares.
            environmentFactory.loadCachedEnvironment() as EnvironmentSetup?
                ?: throw e.also { environmentSettings.setStatus(EnvironmentStatus.FAILED) }
        }
        // Everything is published before the status becomes LOADED at the end, so a reader who
        // sees LOADED finds the environment, the switches and the session provider all set.
        environment = loaded
        // The feature switches and A/B variants the backend's settings give.
        remoteConfig.activate(loaded.environment.settings.remoteSettings.values)
        abTestsManager.activate(loaded.environment.abValues)
        sessionEnvironmentProvider = loaded.sessionEnvironment()
        // The settings keep the backend's loaded settings, which the cache can fall back to when a
        // later load gets no answer.
        environmentSettings.setLoadedSettings(loaded.environment.settings)
        environmentSettings.setStatus(EnvironmentStatus.LOADED)
        return loaded
    }

    companion object {
        /**
         * This names the preferences file that holds the session, tracking storage, environment
         * settings and A/B tests.
         */
        private const val SETTINGS = "app_settings"
        private const val WISH_LISTS = "wish_lists"

        /**
         * Assigned at the start of onCreate; reading it before then throws.
         */
        lateinit var instance: MainApplication
            private set
    }
}
