/*
 * Builds the label text for a price filter from localized templates, choosing a min-only,
 * max-only, range or default wording and filling placeholders with prices formatted in the
 * filter's currency.
 */
package app.filters

import app.checkout.state.EnvironmentProvider
import app.resources.R_strings
import android.content.res.Resources
import app.currency.PriceFormatter
import com.teldevo.shared.common.model.filters.PriceFilter

class PriceFilterFormatter(
    private val resources: Resources,
    private val environmentProvider: EnvironmentProvider
) {

    fun formatPrice(priceFilter: PriceFilter): String {
        val hasMinValue = priceFilter.hasMinValueSet()
        val hasMaxValue = priceFilter.hasMaxValueSet()

        return if (hasMinValue || hasMaxValue) {
            // Reached only when a bound is set; the !! requires values and a currency then, and
            // throws otherwise.
            val formatter = PriceFormatter(environmentProvider, priceFilter.values?.currency!!)
            // Both bounds are formatted up front even when the chosen template uses only one of
            // them.
            val minPrice = formatter.formatPrice(priceFilter.obtainCurrentMinValue().toDouble())
            val maxPrice = formatter.formatPrice(priceFilter.obtainCurrentMaxValue().toDouble())

            if (hasMinValue && !hasMaxValue) {
                resources.getString(R_strings.app_filters_price_format_min)
                    .replace("[PRICE]", minPrice)
            } else if (!hasMinValue && hasMaxValue) {
                resources.getString(R_strings.app_filters_price_format_max)
                    .replace("[PRICE]", maxPrice)
            } else {
                // With both bounds set, for example min 50 and max 200, the range template gets
                // [FROM_PRICE] and [TO_PRICE] replaced by the two formatted prices.
                resources.getString(R_strings.app_filters_price_format_range)
                    .replace("[FROM_PRICE]", minPrice)
                    .replace("[TO_PRICE]", maxPrice)
            }
        } else {
            // With neither bound set, the default string is returned with no formatting or
            // currency lookup.
            resources.getString(R_strings.app_filters_price_format_default)
        }
    }

}
