/*
 * Describes navigation to the payment screen: a route that pairs PaymentFragment with a parcelable
 * Args bundle, and a companion reader that gets those Args back from a SavedStateHandle on the
 * receiving side.
 */
package com.teldevo.feature.checkout.payment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import com.teldevo.shared.common.search.SearchParams
import kotlin.reflect.KClass
import kotlinx.parcelize.Parcelize
import sf.BaseRoute
import sf.readArgs
import ye.FragmentHolderActivityIntentFactory

class OpenPaymentRoute(
        override val args: Args,
        override val fragmentHolderActivityIntentFactory: FragmentHolderActivityIntentFactory
) : BaseRoute<OpenPaymentRoute.Args>() {

    override val fragmentClass: KClass<out Fragment> = PaymentFragment::class

    @Parcelize
    data class Args(
            val offerId: String,
            val clickId: String,
            val params: SearchParams,
            val orderId: String,
            val urlString: String
    ) : Parcelable

    companion object {
        /**
         * The `as` cast throws ClassCastException if the stored arguments are not
         * OpenPaymentRoute.Args, and it also fails when none are stored.
         */
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) =
                readArgs(savedStateHandle) as Args
    }
}
