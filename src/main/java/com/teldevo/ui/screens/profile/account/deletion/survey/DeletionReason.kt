/*
 * Holds one survey option: its value, whether it is chosen, and whether it asks for free text.
 */
package com.teldevo.ui.screens.profile.account.deletion.survey

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeletionReason(
    val isSelected: Boolean,
    val value: String,
    val hasInput: Boolean = false,
) : Parcelable
