package app.ui.mapping

import app.errors.ErrorReporter
import app.ui.compose.AppTheme
import app.ui.icons.ButtonIcon
import app.ui.icons.IconResolver
import app.ui.icons.amenities.getDoubleBed
import app.ui.icons.categories.AmenityIconProvider
import app.ui.icons.categories.LodgingIconProvider
import app.icons6.HolidayParkIconCache
import app.icons6.HotelIconHolder
import app.icons6.HouseIconHolder
import app.ui.icons.lodging.getCastleIcon
import app.ui.icons.lodging.getFarmIcon
import app.ui.icons.lodging.getShipIcon
import app.ui.icons.lodging.getSkyscrapersIcon
import com.teldevo.feature.shared.FeatureSharedErrorCategory

object AccommodationIconMapper {
    @Suppress("NestedBlockDepth")
    fun iconForAccommodationType(name: String): ButtonIcon? {
        // Matching is exact and case-sensitive. Each branch resolves its provider from
        // AppTheme.states on every call, so the icon follows the current theme. Several names
        // share one icon, e.g. "pension" and five other names all get the house icon.
        return when (name) {
            "boat" -> getShipIcon(LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "farm" -> getFarmIcon(LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "shared_room" -> getDoubleBed(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "holiday_apartment", "condo" -> getSkyscrapersIcon(
                LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "hostel", "hotel" -> HotelIconHolder.getHotelIcon(
                LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "castle" -> getCastleIcon(LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "holiday_house", "bed_and_breakfast", "dedicated_room", "other_accommodation", "cabin" ->
                HouseIconHolder.getHouseIcon(
                    LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)),
                )

            "camping_suite", "holiday_park" -> HolidayParkIconCache.getHolidayParkIcon(
                LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "pension" -> HouseIconHolder.getHouseIcon(LodgingIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            else -> {
                // Unknown names are reported instead of thrown, so an unmapped type shows no icon
                // rather than failing.
                ErrorReporter.report(
                    IllegalArgumentException("Unknown accomodation type icon name: $name"),
                    FeatureSharedErrorCategory.UNKNOWN_ICON.toErrorCategory(),
                )
                // Callers must handle null for every unmapped name.
                null
            }
        }
    }
}
