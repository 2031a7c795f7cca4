/*
 * Parcelable click-ID lengths: one default plus per-provider overrides keyed by string.
 */
package app.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClickIdLengthCollection(
    val defaultLength: Int,
    val providerLengths: Map<String, Int>
) : Parcelable
