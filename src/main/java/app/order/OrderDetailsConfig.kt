/*
 * Parcelable pair of uref and order id, passable through Android bundles.
 */
package app.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetailsConfig(
  val uref: String,
  val orderId: String
) : Parcelable
