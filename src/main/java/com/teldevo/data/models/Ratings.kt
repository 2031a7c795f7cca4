/*
 * Models rating categories and reviews, holding original and translated review lists side by side,
 * with each nested type deriving an integer id from only a subset of its fields.
 */
package com.teldevo.data.models

data class Ratings (
    val metaRatings: List<Rating>? = null,
    var list: List<Review>? = null,
    var translatedList: List<Review>? = null,
    val expediaEpsInfoText: String? = null,
) {
    data class Rating(
        val value: Float?,
        val valueLabel: String?,
        val ratingLabel: String?,
        val category: Int? = 0,
        private val scale: Float? = 0f,
        val label: String?,
        val message: String?,
    ){
        /**
         * Combines category with the raw bits of value and scale, with null counting as 0; for
         * example, category 2 with both floats null gives 31*(31*2) = 1922.
         */
        fun obtainId(): Int =
            31 * (31 * (category ?: 0) + (value?.toBits() ?: 0)) + (scale?.toBits() ?: 0)
    }

    data class Review(
        val rating: Rating?,
        val date: String?,
        val title: String?,
        private val nickname: String?,
        val text: String?,
        val pros: String?,
        val cons: String?,
        val reviewedByLabel: String?,
        val link: String?,
        val travellerType: String?,
        var isTranslated: Boolean = false,
        val verificationLogo: String?,
        val reviewId: String?,
    ) {
        /**
         * Ignores text, title and isTranslated, so reviews differing only in those share an id.
         */
        fun obtainId(): Int =
            31 * (31 * (31 * (rating?.obtainId() ?: 0) + (date?.hashCode() ?: 0)) + (nickname?.hashCode() ?: 0)) + (link?.hashCode() ?: 0)
    }
}
