/*
 * Lazily creates and caches a single BathIcon shared across every IconSet receiver.
 */
package icons2

import icons.IconSet

private var bathIcon: BathIcon? = null

val IconSet.getBathIcon: BathIcon
    get() {
        if (bathIcon != null) {
            return bathIcon!!
        }
        bathIcon = BathIcon()
        return bathIcon!!
    }
