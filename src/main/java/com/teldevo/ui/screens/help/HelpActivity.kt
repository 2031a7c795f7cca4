/*
 * Shows a help screen with two entries, contact and FAQ, both handled by a HelpPresenter. In
 * onCreate the activity first fills its four @JvmField fields through HelpActivityInjector, then
 * builds the presenter with one of those fields and forwards saved state, resume, save and destroy
 * to it. Routes that the presenter emits as view events are opened from this activity.
 */
package com.teldevo.ui.screens.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.help.HelpActivityInjector
import app.help.HelpPresenter
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.shared.common.tracking.TrackingScreen
import com.teldevo.ui.screens.profile.settings.SettingsColumn
import com.teldevo.ui.screens.profile.settings.SettingsEntry
import config.RemoteConfig
import core.LocalConfig
import core.UserSession
import route.Route
import shared.OpenCustomTabRouteFactory

/** Help: write to the team, or read the FAQ. */
class HelpActivity : AppCompatActivity() {
    @JvmField var navigator: LocalConfig? = null
    @JvmField var helper: UserSession? = null
    @JvmField var tracker: OpenCustomTabRouteFactory? = null
    @JvmField var router: RemoteConfig? = null

    private lateinit var presenter: HelpPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = MainApplication.instance
        HelpActivityInjector.injectNavigator(this, LocalConfig())
        HelpActivityInjector.injectHelper(this, app.userSession)
        HelpActivityInjector.injectTracker(this, OpenCustomTabRouteFactory(app.tracker))
        HelpActivityInjector.injectRouter(this, app.remoteConfig)
        // The tracker field must already be set by injectTracker above; if it is still null, !!
        // throws.
        presenter = HelpPresenter(app.tracker, STEP_HELP, "profile", app.environmentSettings, tracker!!)
        // Saved state is restored before onCreate, so the presenter starts from it.
        presenter.onRestoreState(savedInstanceState)
        presenter.onCreate(savedInstanceState)
        // Events that are not a Route are dropped.
        presenter.viewEvents().compose(presenter.bindToLifecycle()).subscribe { (it as? Route)?.open(this) }
        setContent {
            AppTheme.themeWithSlots {
                SettingsColumn {
                    SettingsEntry(R.string.help_contact) { presenter.contactUs() }
                    SettingsEntry(R.string.help_faq) { presenter.openFaq() }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.onSaveState(outState)
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity's own onDestroy.
        presenter.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val STEP_HELP = "help"

        fun newIntent(context: Context) = Intent(context, HelpActivity::class.java)
    }
}
