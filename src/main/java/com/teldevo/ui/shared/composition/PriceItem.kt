/*
 * Holds one label and value text pair, parcelable and marked immutable for Compose.
 */
package com.teldevo.ui.shared.composition

import android.os.Parcelable
import androidx.compose.runtime.Immutable
import kotlinx.parcelize.Parcelize

@Immutable
@Parcelize
data class PriceItem(val label: String, val value: String) : Parcelable
