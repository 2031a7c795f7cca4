/*
 * Opens an onsite inquiry through its route from a bare FragmentActivity, starts the recorded
 * intent as OnsiteInquiryActivity, and checks that its web view loaded the click-out's page.
 */
package com.teldevo.ui.screens.inquiry

import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import com.teldevo.shared.common.model.ClickOutInfo
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.ui.screens.inquiry.routes.OpenOnsiteInquiryRoute
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnsiteInquiryTest {
    @Test
    fun theInquiryRouteOpensTheClickoutsPage() {
        val page = "https://www.holiday-homes.example/inquiry/o1"
        // Only the offer id, the page Uri and "owner_message" are set; the other fields are null,
        // 0 or false.
        val info = ClickOutInfo(OfferBuilder().id("o1").create(), Uri.parse(page), null, null, null, null, 0, null, null, null, "owner_message", false, null, null)
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        OpenOnsiteInquiryRoute(OpenOnsiteInquiryRoute.Args(info)).open(opener)

        val inquiry = Robolectric.buildActivity(OnsiteInquiryActivity::class.java, shadowOf(opener).nextStartedActivity).setup().get()
        // The web view is the first child of the activity's content root.
        val webView = inquiry.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }
}
