package base

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.teldevo.MainApplication
import io.reactivex.subjects.BehaviorSubject
import environment.EnvironmentSettings
import lifecycle.LifecycleEvent
import lifecycle.LifecycleTransformer
import lifecycle.bindUntil
import route.Route
import settingsui.ScreenTracker
import tracking.Tracker

/**
 * Base of the activities that show one data-bound layout and drive a BaseViewModel through their
 * lifecycle. The tracker is handed in before onCreate, like the other injected fields, or else
 * is the application's.
 */
abstract class BaseActivity : AppCompatActivity() {

    lateinit var tracker: Tracker

    /** The screen view of an activity whose screen no view model tracks. */
    private var screenTracker: ScreenTracker? = null

    private var currentViewModel: BaseViewModel? = null

    protected open val viewModel: BaseViewModel?
        get() = currentViewModel

    private var currentBinding: ViewDataBinding? = null

    /** The content's binding, once onCreate has set the content. */
    protected open val binding: ViewDataBinding?
        get() = currentBinding

    /** The language and market the app runs in. */
    protected val localeManager: EnvironmentSettings
        get() = MainApplication.instance.environmentSettings

    private val lifecycleEvents = BehaviorSubject.create<LifecycleEvent>()

    protected abstract fun getLayoutId(): Int

    /** An activity started without what it needs closes at once. */
    protected open fun hasRequiredExtras(savedInstanceState: Bundle?): Boolean = true

    protected open fun createViewModel(savedInstanceState: Bundle?): BaseViewModel? = null

    protected open fun onBindingCreated(binding: ViewDataBinding, viewModel: BaseViewModel) = onBind(binding, viewModel)

    /** Binds the view model to the layout. */
    protected open fun onBind(binding: ViewDataBinding, viewModel: BaseViewModel) {}

    protected open fun createScreenTracker(bundle: Bundle?): ScreenTracker? = null

    /** Puts back the content fragment after a restart, or a new one on a fresh start. */
    protected open fun restoreFragment(savedInstance: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::tracker.isInitialized) {
            tracker = MainApplication.instance.tracker
        }
        if (!hasRequiredExtras(savedInstanceState)) {
            finish()
            return
        }
        val binding: ViewDataBinding? = DataBindingUtil.setContentView(this, getLayoutId())
        currentBinding = binding
        val created = createViewModel(savedInstanceState)
        currentViewModel = created
        if (binding != null && created != null) {
            binding.setVariable(databinding.BR.viewModel, created)
            onBindingCreated(binding, created)
        }
        created?.viewEvents()?.compose(bindUntil(lifecycleEvents, LifecycleEvent.DESTROY))
            ?.subscribe { (it as? Route)?.open(this) }
        created?.onCreate(savedInstanceState)
        screenTracker = createScreenTracker(savedInstanceState)
        restoreFragment(savedInstanceState)
        lifecycleEvents.onNext(LifecycleEvent.CREATE)
    }

    override fun onStart() {
        super.onStart()
        viewModel?.onStart()
        lifecycleEvents.onNext(LifecycleEvent.START)
    }

    override fun onResume() {
        super.onResume()
        viewModel?.onResume()
        screenTracker?.trackScreenView()
        lifecycleEvents.onNext(LifecycleEvent.RESUME)
    }

    override fun onPause() {
        lifecycleEvents.onNext(LifecycleEvent.PAUSE)
        viewModel?.onPause()
        super.onPause()
    }

    override fun onStop() {
        lifecycleEvents.onNext(LifecycleEvent.STOP)
        viewModel?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        lifecycleEvents.onNext(LifecycleEvent.DESTROY)
        viewModel?.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel?.onSaveInstanceState(outState)
    }

    @Deprecated("Back is handled by the view model first")
    override fun onBackPressed() {
        if (viewModel?.onBackPressed() != true) {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    /** The toolbar's navigation button. */
    open fun onNavigationClick() {
        if (viewModel?.onNavigateUp() != true) {
            finish()
        }
    }

    /** Ends a stream when this activity reaches the given lifecycle event. */
    fun <T> bindUntilEvent(event: LifecycleEvent): LifecycleTransformer<T> = bindUntil(lifecycleEvents, event)

    /**
     * Makes the toolbar this activity's action bar: with the navigation button showing the given
     * icon, with or without the title, and with the options menu rebuilt when it has one.
     */
    protected fun setupToolbar(
        toolbar: Toolbar,
        showNavigation: Boolean,
        showTitle: Boolean,
        hasMenu: Boolean,
        @DrawableRes navigationIcon: Int,
    ) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showNavigation)
        supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        if (showNavigation) {
            toolbar.setNavigationIcon(navigationIcon)
            toolbar.setNavigationOnClickListener { onNavigationClick() }
        }
        if (hasMenu) {
            invalidateOptionsMenu()
        }
    }

    /** The same, for screens with an options menu: back or navigation shows the icon. */
    protected fun setupToolbar(
        toolbar: Toolbar,
        showTitle: Boolean,
        backEnabled: Boolean,
        navEnabled: Boolean,
        @DrawableRes navResId: Int,
        hasMenu: Boolean = true,
    ) = setupToolbar(toolbar, showNavigation = backEnabled || navEnabled, showTitle = showTitle, hasMenu = hasMenu, navigationIcon = navResId)
}
