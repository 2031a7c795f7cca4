/*
 * Creates a ShipIcon on the first call and keeps it in a file-level variable, so later calls reuse
 * it.
 */
package app.icons6

import app.icons.IconSet3

private var shipIcon: ShipIcon? = null

fun IconSet3.getShipIcon(): ShipIcon {
    val ship = shipIcon
    if (ship != null) {
        return ship
    }
    return ShipIcon().apply {
        shipIcon = this
    }
}
