/*
 * Parcelable result of a basket save: the transaction id and the built payment URL.
 */
package app.basket

import android.os.Parcelable
import app.model.UrlString
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BasketSave(
    private val basketTransactionId: String,
    val paymentUrlString: UrlString
) : Parcelable
