/*
 * Holds one tracking attribute value in four typed slots, serializable with kotlinx.serialization
 * and parcelable for passing between Android components.
 */
package com.teldevo.shared.common.tracking.attribute

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import app.serializers.DateSerializer
import java.util.Date

@Serializable
@Parcelize
data class AttributeValue(
    val text: String,
    val number: Int,
    @Serializable(with = DateSerializer::class) val date: Date?,
    val flag: Boolean,
) : Parcelable {
    /**
     * Each single-value constructor fills the other slots with defaults: empty text, zero, a null
     * date and false.
     */
    constructor(text: String) : this(text, 0, null, false)
    constructor(number: Int) : this("", number, null, false)
    constructor(flag: Boolean) : this("", 0, null, flag)
}
