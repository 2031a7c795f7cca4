package com.teldevo.model.search.jm

import android.os.Parcelable

/**
 * JM content that is either HTML or a link.
 */
sealed class JmVariableContent : Parcelable
