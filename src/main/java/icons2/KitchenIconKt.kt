package icons2

import icons.IconSet

/**
 * Shared by every IconSet receiver; it stays null until the first getKitchen call.
 */
private var instance: KitchenIcon? = null

// Lazily creates the icon once and reuses it afterwards.
public fun IconSet.getKitchen(): KitchenIcon {
    val cached = instance
    if (cached != null) {
        return cached
    }
    val created = KitchenIcon()
    instance = created
    return created
}
