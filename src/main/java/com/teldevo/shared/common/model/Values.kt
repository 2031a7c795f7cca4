package com.teldevo.shared.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One selectable option of a filter: its query value, its label and whether it is selected.
 */
@Parcelize
data class Value(
    val value: String,
    val label: String?,
    var isActive: Boolean = false,
    val tooltip: String? = null,
    val description: String? = null,
) : Parcelable {
    constructor(value: String, label: String?, tooltip: String?, description: String?) :
        this(value, label, false, tooltip, description)
}

/**
 * Identifies data that several screens share, such as one search session.
 */
@Parcelize
data class SharedDataId(val id: String) : Parcelable

/**
 * Where a search was started from.
 */
enum class SearchOrigin {
    UNKNOWN,
    NEW,
    RECENT_AUTOCOMPLETER,
    WISHLIST,
}

@Parcelize
data class Image(
    val small: String?,
    val medium: String?,
    val large: String?,
    val scale: Float? = null,
) : Parcelable

@Parcelize
data class Properties(val items: List<Parcelable>) : Parcelable

/**
 * A part of a text that stands for something the user can tap, e.g. a link.
 */
@Parcelize
data class PlaceholderPart(val type: String, val text: String?, val link: String?) : Parcelable

/**
 * The search's analytics payload and the schema that describes it.
 */
@Parcelize
data class AnalyticsData(val search: SearchAnalytics, val settings: Settings) : Parcelable {
    @Parcelize
    data class SearchAnalytics(val values: String?) : Parcelable

    @Parcelize
    data class Settings(val schema: Schema) : Parcelable {
        @Parcelize
        data class Schema(val value: String?, val version: String?, val vendor: String?) : Parcelable
    }
}

/**
 * The arrival and stay length a search filter panel shows.
 */
@Parcelize
data class Calendar(
    val name: String?,
    val isVisible: Boolean,
    val arrival: java.util.Date?,
    val nights: Int,
) : Parcelable

/**
 * Summary of a search result; the exposed price type is carried into the next requests.
 */
@Parcelize
data class Summary(val title: String?, val offerCount: Int, val exposedPriceType: String?) : Parcelable

/**
 * A destination suggested with a search result.
 */
@Parcelize
data class LocationDetails(val id: String, val label: String) : Parcelable

@Parcelize
data class CustomerSupportInfo(
    var providerName: String = "",
    var phone: String? = null,
    var email: String? = null,
) : Parcelable {
    /** Support can be offered when there is a way to reach it. */
    val isValid: Boolean get() = !phone.isNullOrEmpty() || !email.isNullOrEmpty()
}

/**
 * Frequently asked questions and their answers about an offer.
 */
@Parcelize
data class DetailsHelpResult(val content: List<Item>) : Parcelable {
    /** A question of one [type] (price, extraCosts, ...) and its answer. */
    @Parcelize
    data class Item(val type: String, val question: Entry, val answer: Entry) : Parcelable

    /** Text in blocks; a text block holds a paragraph, other blocks none. */
    @Parcelize
    data class Entry(val content: List<Block>) : Parcelable

    @Parcelize
    data class Block(val paragraph: String?) : Parcelable
}

/**
 * A search to offer instead of one without results: its params, or a link to take them from.
 */
@Parcelize
data class AlternativeSearchResult(
    val baseLink: String?,
    val searchParams: com.teldevo.shared.common.search.SearchParams,
) : Parcelable
