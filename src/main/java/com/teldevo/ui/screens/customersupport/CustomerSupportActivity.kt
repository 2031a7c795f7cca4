/*
 * Builds a customer support page in code from a CustomerSupportInfo passed in the intent, and
 * sends a screen view each time the page resumes. createIntent packs the contact, a locale tag,
 * the tracking screen's name and two flags into extras. onCreate reads the contact back and adds a
 * provider line plus call and email buttons. onResume turns the stored name back into a
 * TrackingScreen.
 */
package com.teldevo.ui.screens.customersupport

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.common.model.CustomerSupportInfo
import com.teldevo.shared.common.tracking.TrackingScreen
import java.util.Locale

/**
 * The ways to reach customer support for a booking: who gives it, a call and an email, each shown
 * only when the contact has it. The page is tracked as the screen it was opened for.
 */
class CustomerSupportActivity : AppCompatActivity() {

    /**
     * The suppression covers getParcelableExtra(String), which the platform deprecates in favour
     * of the typed overload.
     */
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the page still builds from a default CustomerSupportInfo.
        val info = intent.getParcelableExtra<CustomerSupportInfo>(EXTRA_INFO) ?: CustomerSupportInfo()
        title = getString(R.string.app_customer_support_title)
        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        content.addView(TextView(this).apply { text = info.providerName })
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        info.phone?.takeIf { it.isNotEmpty() }?.let { phone ->
            content.addView(action(getString(R.string.app_customer_support_phone), Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))))
        }
        info.email?.takeIf { it.isNotEmpty() }?.let { email ->
            content.addView(action(getString(R.string.app_customer_support_email), Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))))
        }
        setContentView(content)
    }

    override fun onResume() {
        super.onResume()
        // The extra holds a constant's name as createIntent wrote it. This runs on every resume,
        // so coming back from the dialer or mail app sends another screen view.
        val screen = intent.getStringExtra(EXTRA_SCREEN)?.let(TrackingScreen::valueOf) ?: TrackingScreen.CUSTOMER_SUPPORT
        MainApplication.instance.tracker.screenView(screen).send()
    }

    private fun action(label: String, target: Intent) = Button(this).apply {
        text = label
        setOnClickListener { startActivity(target) }
    }

    companion object {
        private const val EXTRA_INFO = "customer_support_info"
        private const val EXTRA_LOCALE = "locale"
        private const val EXTRA_SCREEN = "tracking_screen"
        private const val EXTRA_PROVIDER_SUPPORT = "provider_support"
        private const val EXTRA_FROM_DETAILS = "from_details"

        /**
         * The screen travels as its enum name, which onResume converts back with valueOf.
         */
        fun createIntent(
            context: Context,
            info: CustomerSupportInfo,
            locale: Locale,
            screen: TrackingScreen,
            isProviderSupport: Boolean,
            isFromDetails: Boolean,
        ): Intent = Intent(context, CustomerSupportActivity::class.java)
            .putExtra(EXTRA_INFO, info)
            .putExtra(EXTRA_LOCALE, locale.toLanguageTag())
            .putExtra(EXTRA_SCREEN, screen.name)
            .putExtra(EXTRA_PROVIDER_SUPPORT, isProviderSupport)
            .putExtra(EXTRA_FROM_DETAILS, isFromDetails)
    }
}
