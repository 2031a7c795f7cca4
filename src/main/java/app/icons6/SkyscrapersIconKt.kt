/*
 * Creates a SkyscrapersIcon on the first call and stores it in a file-level variable, so later
 * calls return that same object.
 */
package app.icons6

import app.icons.IconSet3

private var skyscrapersIcon: SkyscrapersIcon? = null

fun IconSet3.getSkyscrapersIcon(): SkyscrapersIcon {
    val skyscrapers = skyscrapersIcon
    if (skyscrapers != null) {
        return skyscrapers
    }
    return SkyscrapersIcon().apply {
        skyscrapersIcon = this
    }
}
