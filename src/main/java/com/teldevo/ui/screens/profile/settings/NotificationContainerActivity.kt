/*
 * Hosts the notification settings screen as one fragment inside container_steps and sends up and
 * back presses through that fragment's view model. On restore it reattaches the fragment saved
 * under the "javaClass" tag, or creates a new NotificationSettingsFragment, and
 * onSaveInstanceState stores that same tagged fragment so the two methods round-trip.
 */
package com.teldevo.ui.screens.profile.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import base.BaseActivity
import base.StepFragment
import app.R
import settingsui.ScreenTracker

class NotificationContainerActivity : BaseActivity() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, NotificationContainerActivity::class.java)
        }
    }

    override fun createScreenTracker(bundle: Bundle?): ScreenTracker = ScreenTracker(tracker)

    override fun getLayoutId(): Int = R.layout.notification_container_activity

    /**
     * The fixed "javaClass" tag is what onSaveInstanceState searches for; a fragment added under
     * another tag would not be saved.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_steps, fragment, "javaClass")
            .commit()
    }

    override fun restoreFragment(savedInstance: Bundle?) {
        val fragment = savedInstance?.let {
            supportFragmentManager.getFragment(
                it,
                "javaClass"
            )
        }

        // With no saved bundle, or no fragment stored in it, a fresh fragment is created.
        replaceFragment(fragment ?: NotificationSettingsFragment.factory.create())
    }

    // Only a step fragment without unsaved changes lets the navigation through
    override fun onNavigationClick() {
        // If the container holds no fragment or a non-StepFragment, the click is consumed and
        // nothing happens.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.container_steps)) {
            is StepFragment -> if (!currentFragment.getViewModel().hasUnsavedChanges()) super.onNavigationClick()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        supportFragmentManager.findFragmentByTag("javaClass")?.also {
            supportFragmentManager.putFragment(outState, "javaClass", it)
        }
    }

    override fun onBackPressed() {
        // Default back handling runs only when a StepFragment's view model returns false from
        // canGoBack; when it returns true, or the fragment is another type, this method does
        // nothing further.
        when (val currentFragment = supportFragmentManager.findFragmentById(R.id.container_steps)) {
            is StepFragment -> if (!currentFragment.getViewModel().canGoBack()) super.onBackPressed()
        }
    }
}
