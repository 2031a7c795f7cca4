/*
 * Binds one comparison list row from a ComparisonItem and plugs into a list adapter through
 * AdapterDelegate and DiffDelegate. The diff callbacks match rows by id and compare contents by
 * equality. onBind fills an inflated ItemComparisonBinding: it loads the image with Glide, fills
 * the rating, detail and highlight views, and places a Compose price view in the row. Clicks are
 * wired on every bind, so each callback carries the current item id or the item with its position.
 */
package com.teldevo.ui.screens.comparison

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import databinding.ItemComparisonBinding
import databinding.ItemHighlightBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.braze.support.StringUtils.emptyToNull
import com.bumptech.glide.request.RequestOptions

import extensions.glideSizeOf
import extensions.gone
import extensions.invisible
import extensions.onClick
import extensions.visible
import extensions.withSize

import res.R

import adapter.AdapterDelegate
import adapter.DiffDelegate

import kotlinx.parcelize.Parcelize

import outline.ImageOutlineProvider

import priceinfo.PriceInfoView

import interactor.ThemeInteractor

import price.CompositionPriceStateFactory

import theme.AppTheme

/**
 * Receives the id of the item whose row was tapped.
 */
typealias ComparisonController = (String) -> Unit
/**
 * Receives the item and its adapter position at bind time.
 */
typealias ComparisonWishlistController = (ComparisonItem, Int) -> Unit

class ComparisonAdapterDelegate(
    private val onDeleteListener: ComparisonController,
    private val onClickListener: ComparisonController,
    private val wishlistActionListener: ComparisonWishlistController,
    private val onDiscountInfoClickListener: ComparisonController,
    private val compositionPriceStateFactory: CompositionPriceStateFactory,
    private val currentThemeInteractor: ThemeInteractor
) : AdapterDelegate<ComparisonItem, ItemComparisonBinding>, DiffDelegate<ComparisonItem> {

    /**
     * Rows count as unchanged only when the two items are equal, so any changed field causes a
     * rebind.
     */
    override fun isSameContent(oldItem: ComparisonItem, newItem: ComparisonItem): Boolean =
        oldItem == newItem

    /**
     * Rows are matched by id alone, so an item whose other fields change is treated as the same
     * row.
     */
    override fun isSameItem(oldItem: ComparisonItem, newItem: ComparisonItem): Boolean =
        oldItem.id == newItem.id

    override fun inflate(parent: ViewGroup): ItemComparisonBinding =
        ItemComparisonBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun onBind(binding: ItemComparisonBinding, item: ComparisonItem, position: Int) {

        val requestOptions = RequestOptions()
            .centerCrop()
            .dontAnimate()
            .priority(Priority.IMMEDIATE)

        // set the image
        Glide.with(binding.image)
            .load(item.imageUrl)
            .apply(requestOptions.withSize(glideSizeOf(binding)))
            .into(binding.image)

        // A null ratings value hides the rating view and shows the no-reviews view instead, so
        // exactly one of the two is visible.
        binding.occRatings.setRatings(item.details.ratings)
        binding.occRatings.isGone = item.details.ratings == null
        binding.occNoReviews.isVisible = item.details.ratings == null

        // name the offer
        binding.title.text = item.offer.generalTitle

        //set the accommodation type
        binding.accommodationType.text = item.details.accommodationType

        // image view rounding
        binding.image.outlineProvider =
            ImageOutlineProvider(binding.root.context.resources.getDimension(R.dimen.radius_all_image_view))
        binding.image.clipToOutline = true


        // Listeners are set again on every bind, so a recycled row never calls back with an item
        // from an earlier bind.
        bindActions(binding, item, position)

        // Restores the checked state from the item, which undoes any toggle left over from an
        // earlier bind of this recycled view.
        binding.occWishlistButton.isChecked = item.isWishlisted

        binding.size.text = textOrDash(item.details.squareMeters)

        binding.bedRooms.text = textOrDash(item.details.bedroomsLabel)

        binding.bathRooms.text = textOrDash(item.details.bathroomsLabel)

        binding.occupancy.text = textOrDash(item.details.maximumPersonsLabel)

        // set the details
        binding.locationTextView.text = textOrDash(item.details.shortLocation)

        // Prefers the distance-to-center label. When it is null or empty, the distance-to-water
        // label is used, and a dash if that is blank too. For example, a null center label with a
        // water label of "200 m" shows "200 m".
        binding.distanceToCenterTextView.text =
            item.details.distanceToCenterLabel?.emptyToNull() ?: textOrDash(
                item.details.distanceToWaterLabel
            )

        // set the highlights
        bindHighlights(binding, item.highlights)

        // set the price info view
        binding.priceInfoView.setContent {
            // The theme is read inside the composable block, each time the price view composes.
            val isDarkTheme = currentThemeInteractor.isDarkTheme()
            AppTheme.Theme(AppTheme.colors(isDarkTheme)) {
                PriceInfoView(
                    compositionPriceStateFactory.create(item.priceInfo),
                    { onDiscountInfoClickListener(item.id) },
                    true,
                )
            }
        }
    }

    /**
     * Null and empty strings both become "-".
     */
    private fun textOrDash(text: String?): String = text?.emptyToNull() ?: "-"

    private fun bindHighlights(
        binding: ItemComparisonBinding,
        highlights: List<ComparisonAdapterDelegate.Highlights>
    ) {
        // Fills at most three rows, and any highlights past the third are not shown. With two
        // highlights, rows one and two are filled and row three is gone. With none, row one shows
        // a dash and the other two are gone.
        listOf(
            binding.highlightOne,
            binding.highlightTwo,
            binding.highlightThree
        ).forEachIndexed { index, highlight ->
            bindHighlightRow(
                binding = highlight,
                highlights = highlights.getOrNull(index),
                printNoValueOnFirstRow = index == 0
            )
        }
    }

    //region Actions
    private fun bindActions(binding: ItemComparisonBinding, item: ComparisonItem, position: Int) {
        binding.occDelete.onClick {
            onDeleteListener(item.id)
        }
        binding.root.onClick {
            onClickListener(item.id)
        }
        binding.occDetails.onClick {
            onClickListener(item.id)
        }
        // The button is flipped locally before the listener is told, so the tap shows at once, and
        // the next bind resets it from item.isWishlisted.
        binding.occWishlistButton.onClick {
            binding.occWishlistButton.toggle()
            wishlistActionListener(item, position)
        }
    }
    //endregion

    //region Highlights
    // Rows without a highlight are hidden, except the first one which shows a dash.
    private fun bindHighlightRow(
        binding: ItemHighlightBinding,
        highlights: Highlights?,
        printNoValueOnFirstRow: Boolean
    ) {
        when {
            highlights != null -> {
                // Both the row and the icon are made visible again because a recycled row may have
                // been gone, or may have had its icon hidden by the dash case.
                binding.root.visible()
                binding.hiIcon.visible()
                binding.textView.text = highlights.label
                binding.hiIcon.setIconByName(highlights.image)
            }
            highlights == null && printNoValueOnFirstRow -> {
                binding.root.visible()
                // The icon is made invisible rather than gone, so it keeps its space and the dash
                // stays where the labels in filled rows sit.
                binding.hiIcon.invisible()
                binding.textView.text = "-"
            }
            highlights == null && !printNoValueOnFirstRow -> {
                binding.root.gone()
            }
        }
    }
    //endregion

    @Parcelize
    data class Highlights(val label: String, val image: String) : Parcelable

    companion object
}
