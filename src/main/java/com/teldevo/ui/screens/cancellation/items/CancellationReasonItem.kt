/*
 * A parcelable reason entry holding a type, an integer position and a label, where ItemType has
 * the two values SPECIFIC and OTHER.
 */
package com.teldevo.ui.screens.cancellation.items

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CancellationReasonItem(
    val itemType: ItemType,
    val position: Int,
    val label: String
) : Parcelable {

    enum class ItemType {
        SPECIFIC,
        OTHER
    }
}
