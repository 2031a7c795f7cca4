package app.ui.mapping

import app.errors.ErrorReporter
import app.ui.compose.AppTheme
import app.ui.icons.IconResolver
import icons2.AccessibleIconProvider
import icons2.AirConditioningIcons
import icons2.BalconyIcons
import icons2.BarbecueIcons
import icons2.PetsAllowedIcons
import icons2.PoolIcons
import icons2.SaunaIconCache
import app.ui.icons.amenities.SmokingAllowedIcons
import app.ui.icons.amenities.SmokingNotAllowedIcons
import icons2.WhirlpoolIconProvider
import app.ui.icons.amenities.getCotIcon
import app.ui.icons.amenities.getFenced
import app.ui.icons.amenities.getFireplace
import app.ui.icons.amenities.getFishing
import app.ui.icons.amenities.getGarage
import app.ui.icons.amenities.getGardenIcon
import app.ui.icons.amenities.getInternetIcon
import app.ui.icons.amenities.getKitchen
import app.ui.icons.amenities.getNoDogs
import app.ui.icons.appliances.getDishwasherIcon
import app.ui.icons.appliances.getMicrowaveIcon
import app.ui.icons.appliances.getTvIcon
import app.ui.icons.appliances.getWashingMachineIcon
import app.icons4.DetachedIcons
import app.ui.icons.categories.AmenityIconProvider
import app.ui.icons.categories.ApplianceIconProvider
import app.ui.icons.categories.DetachedIconProvider
import app.ui.icons.categories.IconProvider
import com.teldevo.feature.shared.FeatureSharedErrorCategory

object AmenityIconMapper {
    /**
     * Returns IconProvider?, not ButtonIcon? like the accommodation mapper. Keys match exactly and
     * case-sensitively. "terrace" is shown with the balcony icon, and the washing machine key is
     * "washing_machine_available".
     */
    fun iconForAmenity(name: String): IconProvider? {
        // The provider category differs by branch. tv, dishwasher, microwave and washing machine
        // use ApplianceIconProvider, detached uses DetachedIconProvider, and every other name uses
        // AmenityIconProvider. Each provider is resolved from AppTheme.states on every call, so
        // nothing is kept between calls and the result follows the current theme.
        return when (name) {
            "accessible" -> AccessibleIconProvider.getAccessibleIcon(
                AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "pets_allowed" -> PetsAllowedIcons.getPetsAllowed(
                AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "air_conditioning" -> AirConditioningIcons.getAirConditioningIcon(
                AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "pool" -> PoolIcons.getPool(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "terrace" -> BalconyIcons.getBalconyIcon(
                AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "barbecue" -> BarbecueIcons.getBarbecueIcon(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "internet" -> getInternetIcon(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "smoking_allowed" -> SmokingAllowedIcons.getSmokingAllowed(
                AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "smoking_not_allowed" -> SmokingNotAllowedIcons.getSmokingNotAllowed(
                AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "kitchen" -> getKitchen(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "whirlpool" -> WhirlpoolIconProvider.getWhirlpoolIcon(
                AmenityIconProvider.provide(
                    IconResolver.resolve(
                        AppTheme.states,
                    ),
                ),
            )

            "tv" -> getTvIcon(ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "garage" -> getGarage(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "dishwasher" -> getDishwasherIcon(ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "fenced" -> getFenced(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "microwave" -> getMicrowaveIcon(ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "sauna" -> SaunaIconCache.getSaunaIcon(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "garden" -> getGardenIcon(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "no_dogs" -> getNoDogs(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "fireplace" -> getFireplace(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "washing_machine_available" -> getWashingMachineIcon(
                ApplianceIconProvider.provide(IconResolver.resolve(AppTheme.states)),
            )

            "fishing" -> getFishing(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "cot" -> getCotIcon(AmenityIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            "detached" -> DetachedIcons.getDetachedIcon(DetachedIconProvider.provide(IconResolver.resolve(AppTheme.states)))
            else -> {
                // An unknown name is reported under UNKNOWN_ICON and mapped to no icon instead of
                // being thrown, so a new amenity name arriving in data doesn't fail the caller.
                ErrorReporter.report(
                    IllegalArgumentException("Unknown amenity icon name: $name"),
                    FeatureSharedErrorCategory.UNKNOWN_ICON.toErrorCategory(),
                )
                // Callers get null for every unmapped name and have to skip the icon.
                null
            }
        }
    }
}
