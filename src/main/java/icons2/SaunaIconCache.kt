package icons2

import icons.IconSet

/**
 * One instance is shared across every IconSet receiver.
 */
private var instance: SaunaIcon? = null

// Lazily created and then reused.
fun IconSet.getSaunaIcon(): SaunaIcon {
    instance?.let { return it }
    return SaunaIcon().also { instance = it }
}
