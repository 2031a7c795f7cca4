/*
 * Lazily creates one FlagIcon, shared by every IconSet3 receiver, on first read.
 */
package app.icons6

import icons.IconSet3

private var instance: FlagIcon? = null

val IconSet3.flagIcon: FlagIcon
    get() {
        if (instance != null) return instance!!

        instance = FlagIcon()
        return instance!!
    }
