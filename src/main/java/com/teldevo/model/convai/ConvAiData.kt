/*
 * Sealed parcelable base for the payload a ConvAi carries in its data field.
 */
package com.teldevo.model.convai

import android.os.Parcelable

sealed class ConvAiData : Parcelable
