/*
 * Names two pricing modes by their JSON codes; the empty companion lets parsers extend it.
 */
package app.price

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PriceMode(val value: String) : Parcelable {
    PER_NIGHT("perNight"),

    TOTAL_PRICE("totalPrice");

    companion object
}
