/*
 * Maps amenity names to icons, choosing among the amenity, appliance and detached icon providers
 * and resolving each one against the current theme state on every call. Names without a branch are
 * reported to ErrorReporter under the unknown-icon category and give null, so callers must handle
 * a missing icon.
 */
package app.ui.mapping

import app.errors.ErrorReporter
import theme.AppTheme
import icons2.AirConditioning
import icons2.Balcony
import icons2.Barbecue
import icons2.PetsAllowed
import icons2.Pool
import icons2.fenced
import icons2.fireplace
import icons2.fishing
import icons2.garage
import icons2.getAccessibleIcon
import icons2.getCotIcon
import icons2.getGardenIcon
import icons2.getInternetIcon
import icons2.getKitchen
import icons2.getNoDogs
import icons2.getSaunaIcon
import icons2.getWhirlpoolIcon
import app.icons2.dishwasherIcon
import app.icons2.getTvIcon
import app.icons2.getWashingMachineIcon
import app.icons2.microwaveIcon
import app.icons4.detachedIcon
import app.ui.icons.amenities.smokingAllowedIcon
import app.ui.icons.amenities.smokingNotAllowedIcon
import app.ui.icons.IconResolver
import app.ui.icons.categories.AmenityIconProvider
import app.ui.icons.categories.ApplianceIconProvider
import app.ui.icons.categories.DetachedIconProvider
import app.ui.icons.categories.IconProvider
import com.teldevo.feature.shared.FeatureSharedErrorCategory

object AmenityIconMapper {
    /**
     * Nothing is cached: every call resolves AppTheme.states again, so the result tracks the theme
     * state at the moment of the call.
     */
    fun iconForAmenity(name: String): IconProvider? {
        // This is an exact, case-sensitive string match. "terrace" returns the Balcony icon. tv,
        // dishwasher, microwave and washing_machine_available come from ApplianceIconProvider,
        // detached comes from DetachedIconProvider, and every other listed name uses
        // AmenityIconProvider.
        return when (name) {
            "accessible" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getAccessibleIcon()

            "pets_allowed" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).PetsAllowed

            "air_conditioning" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).AirConditioning

            "pool" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).Pool
            "terrace" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).Balcony

            "barbecue" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).Barbecue
            "internet" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getInternetIcon()
            "smoking_allowed" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).smokingAllowedIcon

            "smoking_not_allowed" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).smokingNotAllowedIcon

            "kitchen" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getKitchen()
            "whirlpool" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getWhirlpoolIcon()

            "tv" -> ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)).getTvIcon()
            "garage" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).garage
            "dishwasher" -> ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)).dishwasherIcon
            "fenced" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).fenced
            "microwave" -> ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)).microwaveIcon
            "sauna" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getSaunaIcon()
            "garden" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getGardenIcon()
            "no_dogs" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getNoDogs()
            "fireplace" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).fireplace
            "washing_machine_available" -> ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)).getWashingMachineIcon()

            "fishing" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).fishing
            "cot" -> AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)).getCotIcon
            "detached" -> DetachedIconProvider.provide(IconResolver.resolve(AppTheme.states)).detachedIcon
            else -> {
                // The IllegalArgumentException is handed to ErrorReporter with the UNKNOWN_ICON
                // category and is never raised here.
                ErrorReporter.report(
                    IllegalArgumentException("Unknown amenity icon name: $name"),
                    FeatureSharedErrorCategory.UNKNOWN_ICON.toErrorCategory(),
                )
                // Null tells the caller there is no icon for the name. An empty or misspelled
                // name, such as "Pool" instead of "pool", ends up here.
                null
            }
        }
    }
}
