package com.teldevo.model.search.story.element

import android.os.Parcelable

/**
 * One element of a story, such as a text-image block or a row of related stories. Each kind
 * writes its own fields and has its own CREATOR.
 */
abstract class StoryElement : Parcelable
