/*
 * Lazily creates one WashingMachineIcon, then returns that same instance.
 */
package app.icons2

import app.icons.IconSet2

private var cached: WashingMachineIcon? = null

fun IconSet2.getWashingMachineIcon(): WashingMachineIcon {
    return cached ?: WashingMachineIcon().also { cached = it }
}
