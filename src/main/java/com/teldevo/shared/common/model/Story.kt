package com.teldevo.shared.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Editorial content shown with a search: a list of elements.
 */
@Parcelize
data class Story(val id: String, val elements: List<StoryElement>) : Parcelable

/**
 * One element of a story (a text with image, related stories, ...).
 */
abstract class StoryElement : Parcelable
