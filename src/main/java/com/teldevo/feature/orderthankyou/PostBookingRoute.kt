package com.teldevo.feature.orderthankyou

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.teldevo.MainApplication
import core.AbTestGroup
import fragmentholder.FragmentHolderActivityIntentFactory
import kotlinx.coroutines.launch
import route.Route

/**
 * Where a completed booking goes: installations in the post-booking journey's variant see the
 * thank-you screen, the others [confirmation] (the order confirmation); both take the same arguments.
 */
class PostBookingRoute(private val args: Parcelable, private val confirmation: Route) : Route {
    override fun open(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            if (MainApplication.instance.abTestsManager.isEnabled(AbTestGroup.POST_BOOKING_JOURNEY)) {
                activity.startActivity(FragmentHolderActivityIntentFactory().create(activity, OrderThankYouFragment::class, args))
            } else {
                confirmation.open(activity)
            }
        }
    }
}
