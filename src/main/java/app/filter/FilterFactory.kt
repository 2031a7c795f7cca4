/*
 * Maps a filter group key and an element id to the icon shown beside that filter, or returns null
 * when no icon applies. The keys "properties" and "type" delegate to the amenity and accommodation
 * mappers. Keys "sot" and "rating" pick fixed icons. Any other key, including null, is matched on
 * the element id alone. Each fixed icon is built from an icon set resolved from the current theme
 * states at call time.
 */
package app.filter

import app.icons3.getStarEmpty
import app.icons4.getHighDemandIcon
import app.icons5.getAdultIcon
import app.icons5.getChildIcon
import app.icons6.getHouseIcon
import app.ui.compose.HtgTheme
import app.ui.mapping.AccommodationIconMapper
import app.ui.mapping.AmenityIconMapper
import icon.ButtonIcon
import icon.IconResolver
import icons2.getBathIcon
import icons2.getDoubleBed
import icons2.getPetsAllowed
import icons3.getBestValueIcon
import icons3.getDiscountIcon
import iconsets.AmenityIcons
import iconsets.ColorScheme
import iconsets.GeneralIcons
import iconsets.GuestIcons
import iconsets.OfferIcons
import iconsets.PropertyTypeIcons

object FilterFactory {
    fun create(key: String?, elementId: String): ButtonIcon? {
        return when (key) {
            "properties" -> AmenityIconMapper.iconForAmenity(elementId)
            "type" -> AccommodationIconMapper.iconForAccommodationType(elementId)
                ?: getHouseIcon(PropertyTypeIcons.from(IconResolver.resolve(HtgTheme.getStates())))
            "sot" -> if (elementId == "best_value") {
                getBestValueIcon(OfferIcons.from(IconResolver.resolve(HtgTheme.getStates())))
            } else if (elementId == "default") {
                getHighDemandIcon(GeneralIcons.from(IconResolver.resolve(HtgTheme.getStates())))
            } else {
                null
            }
            "rating" -> getStarEmpty(ColorScheme.from(IconResolver.resolve(HtgTheme.getStates())))
            else -> when (elementId) {
                "bedrooms" -> getDoubleBed(AmenityIcons.from(IconResolver.resolve(HtgTheme.getStates())))
                "bathrooms" -> getBathIcon(AmenityIcons.from(IconResolver.resolve(HtgTheme.getStates())))
                "adults" -> getAdultIcon(GuestIcons.from(IconResolver.resolve(HtgTheme.getStates())))
                "children" -> getChildIcon(GuestIcons.from(IconResolver.resolve(HtgTheme.getStates())))
                "pets" -> getPetsAllowed(AmenityIcons.from(IconResolver.resolve(HtgTheme.getStates())))
                "discount" -> getDiscountIcon(OfferIcons.from(IconResolver.resolve(HtgTheme.getStates())))
                else -> null
            }
        }
    }
}
