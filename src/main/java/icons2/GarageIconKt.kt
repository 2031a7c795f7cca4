/*
 * Lazily creates one GarageIcon and returns it for every IconSet receiver.
 */
package icons2

import iconapi.IconSet

private var cachedGarageIcon: GarageIcon? = null

public val IconSet.garage: GarageIcon
    get() = cachedGarageIcon ?: GarageIcon().also { cachedGarageIcon = it }
