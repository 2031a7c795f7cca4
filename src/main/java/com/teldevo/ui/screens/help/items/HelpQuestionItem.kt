/*
 * A parcelable list entry that pairs a help step with its label resource.
 */
package com.teldevo.ui.screens.help.items

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import pj.HelpStep

@Parcelize
internal data class HelpQuestionItem(
    val step: HelpStep,
    val labelResId: Int,
) : Parcelable
