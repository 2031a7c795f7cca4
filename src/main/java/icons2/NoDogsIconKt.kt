package icons2

import icons.IconSet

/**
 * Shared by every IconSet receiver; it stays null until the first getNoDogs call.
 */
private var instance: NoDogsIcon? = null

// Lazily creates the icon once and reuses it afterwards.
public fun IconSet.getNoDogs(): NoDogsIcon {
    val cached = instance
    if (cached != null) {
        return cached
    }
    val created = NoDogsIcon()
    instance = created
    return created
}
