package com.teldevo.model.search.details

import android.os.Parcelable
import com.teldevo.model.platform.AnalyticsContext
import com.teldevo.model.platform.UrlString
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

/**
 * Every list here is non-null, so an offer with nothing to list carries empty lists.
 */
@Parcelize
data class SearchDetailsOffer(
  /**
   * Offer identifier.
   */
  val id : String,
  val title: SearchDetailsOfferTitle,

  val bookingType: SearchDetailsOfferBookingType,

  val providerName : String,

  /**
   * Link to the offer details.
   */
  val deeplink: UrlString,

  val accommodationTypeLabel: String,
  /**
   * Size as display text.
   */
  val squareMeters : String?,
  val maxPersonsCount : Int?,
  val bedroomsCount : Int?,
  val bathroomsCount : Int?,
  val location: SearchDetailsOfferLocation,
  val rating: SearchDetailsOfferRating?,
  /**
   * Media items of any Parcelable type.
   */
  val media: List<Parcelable>,
  val salesArguments : List<SearchDetailsOfferSalesArgument>,
  val prices : SearchDetailsOfferPriceCollection,
  val providerOffers: List<SearchDetailsProviderOffer>,
  val amenities: List<SearchDetailsOfferNamedItem>,
  val distances : List<SearchDetailsOfferDistance>,

  val unit: SearchDetailsOfferUnit,

  /**
   * Whether the confirmation modal is enabled.
   */
  val isConfirmationModalEnabled: Boolean,

  val completed: Boolean,

  /**
   * Context properties which can be attached to analytics events.
   */
  val analyticsContext: AnalyticsContext?
) : Parcelable {
  /**
   * Runs for every instance, including those made by copy() or rebuilt from a Parcel.
   */
  init {
    ModelRegistry.register(this)
  }

  /**
   * Empty, but lets extension functions be declared on SearchDetailsOffer.Companion.
   */
  companion object
}
