/*
 * Builds each page of the details list in code. onBindViewHolder clears the holder's vertical
 * layout, then adds text lines and buttons for the DetailsItem at that position, each wired to a
 * DetailsBaseViewModel call. What appears follows the item's data: empty texts are left out, an
 * error replaces the details section, and the booking type picks between messaging the owner and a
 * book button. That button's enabled state also follows the view model's clickOutInProgress.
 */
package com.teldevo.ui.screens.details

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.offers.OfferProvidersActivity
import app.offers.OpenOfferProvidersRoute
import com.teldevo.R
import com.teldevo.shared.common.model.offers.OfferBookingType
import com.teldevo.ui.views.DescriptionDetailsView
import com.teldevo.ui.views.buttons.HeartToggleButton
import items.DetailsItem

/**
 * One page a details item: the offer's title, place, rating and price, its loaded details
 * (description, info groups, rooms) or their error with a retry, the wish-list heart, the
 * sub-screens and the book (or provider) button. Every tap goes to the view model.
 */
class DetailsAdapter(private val viewModel: DetailsBaseViewModel) : RecyclerView.Adapter<DetailsAdapter.Holder>() {

    class Holder(val page: LinearLayout) : RecyclerView.ViewHolder(page)

    override fun getItemCount() = viewModel.listManager.itemCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 16 dp converted to pixels and truncated; at density 2.625 this gives 42.
         */
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = viewModel.listManager.getItem(position) ?: return
        val page = holder.page
        val context = page.context
        // Holders are reused across positions, so the views of a previous item must go before this
        // item's are added.
        page.removeAllViews()
        // Adds nothing for a null or empty value, and makes the line tappable only when a click is
        // given.
        fun text(value: CharSequence?, onClick: (() -> Unit)? = null) = value?.takeIf { it.isNotEmpty() }?.let {
            page.addView(TextView(context).apply {
                text = it
                onClick?.let { click -> setOnClickListener { click() } }
            })
        }
        fun button(label: Int, onClick: () -> Unit) = page.addView(Button(context).apply {
            setText(label)
            setOnClickListener { onClick() }
        })
        val offer = item.offer
        text(offer.generalTitle)
        // With the map disabled, the location still shows but a tap does nothing.
        text(offer.shortLocation) { if (viewModel.isMapEnabled()) viewModel.openDetailsMap(item, "location") }
        text(offer.ratings?.starValue) {
            viewModel.trackRatingsClick()
            viewModel.openReviews()
        }
        // The item's total sale price wins; without priceInfo or its total, the offer's listed
        // price is shown.
        text(item.priceInfo?.totalSalePrice ?: offer.price?.info?.price)
        // The line shows a fixed label, and only when cancellation details exist.
        text(item.priceInfo?.cancellationDetails?.let { context.getString(R.string.details_cancellation_policy) }) {
            viewModel.openCancellationPolicy(item.priceInfo)
        }
        page.addView(HeartToggleButton(context).apply {
            isChecked = item.isInWishList
            setOnClickListener { viewModel.toggleWishList(context.getString(R.string.wishlist_default_title), this, item, page) }
        })
        val details = item.details
        // A details error takes precedence: the retry button shows even when details are also
        // present.
        if (item.detailsError != null) {
            text(context.getString(R.string.details_error))
            button(R.string.details_retry) { viewModel.onRetryClick(page, item) }
        } else if (details != null) {
            details.description?.let { description ->
                page.addView(DescriptionDetailsView(context).apply {
                    bind(DescriptionDetailsView.Description(context.getString(R.string.details_description), description), viewModel::openDescriptionForOffer)
                })
            }
            details.infoGroups.forEach { group -> text(group.title) { viewModel.openInfoGroup(group) } }
            if (details.rooms.isNotEmpty()) button(R.string.details_rooms) { viewModel.openRooms(item) }
            button(R.string.details_gallery) { viewModel.openGallery(item) }
            // The choice is made at tap time from the item's current priceInfo.
            button(R.string.details_dates) { if (item.priceInfo?.isBookedOut == true) viewModel.openBookedOutDates(item) else viewModel.openCalendar(item) }
            (viewModel as? OfferDetailsViewModel)?.unitsFeed?.units(item.offerId)?.forEachIndexed { index, unit ->
                page.addView(Button(context).apply {
                    // Units are numbered from one: the unit at index 0 gets label 1.
                    text = context.getString(R.string.details_unit, index + 1)
                    setOnClickListener { viewModel.openUnitOffer(unit) }
                })
            }
            // The call button needs both an owner phone and isPhoneEnabled.
            details.ownerPhone?.takeIf { viewModel.isPhoneEnabled() }?.let { phone -> button(R.string.details_call_owner) { viewModel.callOwner(phone) } }
        }
        if (item.guests != null) button(R.string.details_guests) { viewModel.openGuestPicker(item) }
        item.priceInfo?.priceDetails?.let { button(R.string.details_price_details) { viewModel.openPriceDetails(item.priceInfo) } }
        // A null childrenData counts as empty; the providers button needs at least two entries.
        if (offer.childrenData.orEmpty().size > 1) {
            button(R.string.details_providers) { viewModel.openRoute(OpenOfferProvidersRoute(OfferProvidersActivity.Args(offer, item.searchParams))) }
        }
        button(R.string.details_share) { viewModel.shareOffer(item) }
        button(R.string.details_help) { viewModel.openHelp() }
        if (offer.offerBookingType == OfferBookingType.INQUIRY) {
            button(R.string.details_message_owner) { viewModel.onOwnerMessageClick(item) }
        } else {
            // An offer booked in the app can't be booked for a stay it is booked out for.
            val inApp = offer.offerBookingType == OfferBookingType.INSTANT_BOOKING
            button(if (inApp) R.string.details_book_now else R.string.details_view_deal) { viewModel.openBookNow(item) }
            // The last child is the button just added. An instant-booking offer that is not
            // bookable stays disabled, while a view-deal button is enabled whatever isBookable
            // says. Both are disabled during a click-out.
            page.getChildAt(page.childCount - 1).isEnabled = !viewModel.clickOutInProgress.get() && (item.isBookable || !inApp)
        }
    }
}
