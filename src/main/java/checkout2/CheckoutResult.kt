/*
 * Sealed, Parcelable parent of the outcomes that CheckoutTransactionRunner.execute returns.
 */
package checkout2

import android.os.Parcelable

sealed class CheckoutResult : Parcelable
