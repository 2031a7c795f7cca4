/*
 * Sealed, parcelable base for checkout transaction results, so subclasses can be matched
 * exhaustively.
 */
package com.teldevo.model.checkout.transaction

import android.os.Parcelable

sealed class CheckoutTransaction : Parcelable
