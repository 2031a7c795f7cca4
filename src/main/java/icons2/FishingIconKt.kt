/*
 * Lazily creates one FishingIcon and returns it for every IconSet receiver.
 */
package icons2

import iconapi.IconSet

private var cachedFishingIcon: FishingIcon? = null

public val IconSet.fishing: FishingIcon
    get() = cachedFishingIcon ?: FishingIcon().also { cachedFishingIcon = it }
