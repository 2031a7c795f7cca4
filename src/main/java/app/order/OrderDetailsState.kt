/*
 * Parcelable order-details state: either Idle, or Data holding loaded details and an optional
 * theme config.
 */
package app.order

import android.os.Parcelable
import app.orderdetails.OrderDetails
import kotlinx.parcelize.Parcelize

sealed class OrderDetailsState : Parcelable {

  @Parcelize
  internal object Idle: OrderDetailsState()


  @Parcelize
  data class Data(
    val orderDetails: OrderDetails,
    val weather: ThemeConfig?
  ) :
      OrderDetailsState()

}
