/*
 * Shows a URL in a WebView inside the app. It loads the page with an Accept-Language header taken
 * from the app's locale and sends the page's events to a BrowserViewModel. The view model reports
 * loading and load errors back through observable fields, which drive a centred progress bar and
 * error text. The activity opens the view model's Route events and hands it the back presses. Page
 * history changes reach the view model both from URL updates and from a script injected after each
 * load.
 */
package com.teldevo.ui.screens.browser.basic

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import app.browser.BasicBrowserInjector
import app.browser.BrowserViewModel
import com.teldevo.MainApplication
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.shared.navigation.factory.OpenCustomTabRouteFactory as CustomTabRouteFactory
import com.teldevo.ui.screens.browser.components.BrowserHistoryJsInterface
import config.RemoteConfig
import core.LocalConfig
import core.Presenter
import core.UserSession
import errors.errorMessage
import links.BrowserLink
import links.LinkHandler
import route.Route
import settings.Settings
import shared.OpenCustomTabRouteFactory

/** The app's browser: a page of the site (FAQ, legal, bookings) in a web view, opened by a custom-tab route. */
class BasicBrowserActivity : AppCompatActivity() {
    /**
     * These fields stay null until BasicBrowserInjector fills them at the start of onCreate.
     */
    @JvmField var linkHandler: LinkHandler? = null
    @JvmField var navigator: LocalConfig? = null
    @JvmField var tracker: OpenCustomTabRouteFactory? = null
    @JvmField var presenter: Presenter? = null
    @JvmField var router: RemoteConfig? = null
    @JvmField var settings: Settings? = null
    @JvmField var helper: UserSession? = null

    private lateinit var viewModel: BrowserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = MainApplication.instance
        // Injection has to come first: the settings and linkHandler lookups below use `!!` and
        // would throw on null.
        BasicBrowserInjector.injectLinkHandler(this, LinkHandler())
        BasicBrowserInjector.injectNavigator(this, LocalConfig())
        BasicBrowserInjector.injectTracker(this, OpenCustomTabRouteFactory(app.tracker))
        BasicBrowserInjector.injectRouter(this, app.remoteConfig)
        BasicBrowserInjector.injectSettings(this, app.environmentSettings)
        BasicBrowserInjector.injectHelper(this, app.userSession)
        // Set only by newIntent below; an intent without it makes this line throw.
        val args = intent.getParcelableExtra<CustomTabRouteFactory.Args>(EXTRA_ARGS)!!
        // The page comes in the language picked in the app's settings.
        val link = BrowserLink(args.uri, mapOf("Accept-Language" to settings!!.locale().toLanguageTag()))
        // Args that name no screen are tracked under NOT_AVAILABLE.
        viewModel = BrowserViewModel(app.tracker, link, args.trackingScreen ?: TrackingScreen.NOT_AVAILABLE)
        BasicBrowserInjector.injectPresenter(this, viewModel)
        viewModel.onCreate(savedInstanceState)
        // Bound to the view model's lifecycle; events that are not a Route are dropped.
        viewModel.viewEvents().compose(viewModel.bindToLifecycle()).subscribe { (it as? Route)?.open(this) }
        // Back goes to the view model, which decides between page history and leaving, instead of
        // finishing the activity.
        onBackPressedDispatcher.addCallback(this) { viewModel.onBackPressed() }

        val page = WebView(this)
        page.settings.javaScriptEnabled = true
        // Registered before loadUrl, so the script injected on the first page can already call the
        // interface under its NAME.
        page.addJavascriptInterface(BrowserHistoryJsInterface(viewModel), BrowserHistoryJsInterface.NAME)
        page.webViewClient = object : WebViewClient() {
            // The handler's answer is returned as is: true keeps the WebView from loading the URL
            // itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
                linkHandler!!.handle(this@BasicBrowserActivity, request.url)

            // Also fires for in-page history changes, so the view model sees every URL the page
            // reaches.
            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) = viewModel.onUrlChanged(url)

            override fun onPageFinished(view: WebView, url: String) {
                // Runs after every load; the script's own window flag keeps it from wrapping
                // history twice on the same page.
                view.evaluateJavascript(BrowserHistoryJsInterface.SCRIPT, null)
                viewModel.onPageLoaded()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Only a failed main document counts; failed images or scripts leave the page
                // shown.
                if (request.isForMainFrame) viewModel.onLoadError(request.url.toString())
            }
        }
        val progress = ProgressBar(this)
        // Runs only on a change, so until loading first changes the bar keeps its default
        // visibility.
        viewModel.loading.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                progress.visibility = if (viewModel.loading.get()) ProgressBar.VISIBLE else ProgressBar.GONE
            }
        })
        // A page that failed to load gives way to the error.
        val error = TextView(this)
        viewModel.loadError.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                error.text = errorMessage(this@BasicBrowserActivity, viewModel.loadError.get()!!)
                page.visibility = WebView.GONE
            }
        })
        // The frame stacks the page under the centred progress bar and error text.
        setContentView(FrameLayout(this).apply {
            addView(page)
            addView(progress, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            addView(error, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
        })
        page.loadUrl(link.uri.toString(), link.headers)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        // The view model is released before the activity's own teardown.
        viewModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_ARGS = "browser_args"

        fun newIntent(context: Context, args: CustomTabRouteFactory.Args): Intent =
            Intent(context, BasicBrowserActivity::class.java).putExtra(EXTRA_ARGS, args)
    }
}
