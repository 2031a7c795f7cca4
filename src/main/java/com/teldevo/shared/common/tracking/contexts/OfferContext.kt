/*
 * Builds a parcelable tracking context from an offer's analytics payload and schema, with an
 * optional list position. The private constructor means contexts are made only through the
 * factory.
 */
package com.teldevo.shared.common.tracking.contexts

import android.os.Parcelable
import com.teldevo.shared.common.model.offers.Offer
import kotlinx.parcelize.Parcelize
import tracking.TrackingContext

@Parcelize
class OfferContext private constructor(
    var analytics: String,
    var analyticsSchema: String,
    var position: Int?,
) : TrackingContext, Parcelable {

    /**
     * The fully qualified class name, used as the name of this context.
     */
    override val name: String
        get() = javaClass.name

    companion object OfferContextFactory {
        /**
         * Returns null when the offer, its analytics or its schema is null; the analytics value is
         * stored as its toString() text.
         */
        fun create(offer: Offer?, position: Int? = null): OfferContext? = offer?.analytics?.let { analytics ->
            offer.analyticsSchema?.let {
                OfferContext(
                    analytics.toString(),
                    it,
                    position,
                )
            }
        }
    }
}
