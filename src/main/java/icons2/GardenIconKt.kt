package icons2

import icons.IconSet

// Shared instance, created on first access.
private var gardenIcon: GardenIcon? = null

/**
 * Every IconSet receiver shares one cached instance, which the first call creates.
 */
fun IconSet.getGardenIcon(): GardenIcon {
    return gardenIcon ?: GardenIcon().also { gardenIcon = it }
}
