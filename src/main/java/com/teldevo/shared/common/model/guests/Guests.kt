/*
 * Guest counts: adults, children with a list of their ages, and pets.
 */
package com.teldevo.shared.common.model.guests

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Guests(val adults: Int, val children: Int, val childrenAges: List<Int>, val pets: Int) : Parcelable
