/*
 * Lazily creates one CotIcon, cached file-wide and returned for every IconSet receiver.
 */
package icons2

import icons.IconSet

private var cotIcon: CotIcon? = null

val IconSet.getCotIcon: CotIcon
    get() {
        if (cotIcon != null) {
            return cotIcon!!
        }
        cotIcon = CotIcon()
        return cotIcon!!
    }
