/*
 * A navigation route that starts OnsiteInquiryActivity and passes the click-out info as parcelable
 * Args. fromBundle reads that same Args type back on the receiving side.
 */
package com.teldevo.ui.screens.inquiry.routes

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.FragmentActivity

import com.teldevo.shared.common.model.ClickOutInfo
import com.teldevo.ui.screens.inquiry.OnsiteInquiryActivity

import kotlinx.parcelize.Parcelize

import sf.FragmentRoute
import sf.launchActivity
import sf.readArgs

class OpenOnsiteInquiryRoute(
    private val args: Args,
) : FragmentRoute() {

    @Parcelize
    data class Args(val clickOutInfo: ClickOutInfo) : Parcelable

    override fun open(activity: FragmentActivity) {
        // The args are handed over whole, so the activity must read them with fromBundle to get
        // the ClickOutInfo.
        launchActivity(activity, OnsiteInquiryActivity::class, args)
    }

    companion object {
        fun fromBundle(bundle: Bundle): Args = readArgs(bundle)
    }
}
