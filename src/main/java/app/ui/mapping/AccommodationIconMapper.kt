/*
 * Maps accommodation type names to lodging or amenity button icons for the current theme state.
 * Unknown names are reported to ErrorReporter and give null.
 */
package app.ui.mapping

import app.errors.ErrorReporter
import theme.AppTheme
import icons2.doubleBed
import app.icons6.castleIcon
import app.icons6.farmIcon
import app.icons6.getHotelIcon
import app.icons6.getHouseIcon
import app.icons6.getShipIcon
import app.icons6.getSkyscrapersIcon
import app.icons6.holidayParkIcon
import app.ui.icons.ButtonIcon
import app.ui.icons.IconResolver
import app.ui.icons.categories.AmenityIconProvider
import app.ui.icons.categories.LodgingIconProvider
import com.teldevo.feature.shared.FeatureSharedErrorCategory

object AccommodationIconMapper {
    @Suppress("NestedBlockDepth")
    fun iconForAccommodationType(name: String): ButtonIcon? {
        // This is an exact, case-sensitive match on the name. Each branch calls
        // IconResolver.resolve(AppTheme.states) when it runs, so the icon follows the theme state
        // at that moment. Several names share one icon; for example, "pension" and "cabin" both
        // give getHouseIcon.
        return when (name) {
            "boat" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).getShipIcon()
            "farm" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).farmIcon
            "shared_room" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).doubleBed
            "holiday_apartment", "condo" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).getSkyscrapersIcon()

            "hostel", "hotel" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).getHotelIcon

            "castle" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).castleIcon
            "holiday_house", "bed_and_breakfast", "dedicated_room", "other_accommodation", "cabin" ->
                LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).getHouseIcon

            "camping_suite", "holiday_park" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).holidayParkIcon

            "pension" -> LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)).getHouseIcon
            else -> {
                // Unknown names do not throw: the exception is built only to be reported, and the
                // caller gets null.
                ErrorReporter.report(
                    IllegalArgumentException("Unknown accomodation type icon name: $name"),
                    FeatureSharedErrorCategory.UNKNOWN_ICON.toErrorCategory(),
                )
                null
            }
        }
    }
}
