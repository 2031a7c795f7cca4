// Stands in for ktor-utils' dates (io.ktor.util.date) under the renamed package `if_`.
package if_

import io.ktor.util.date.GMTDate

object a_2 {
    /** GMTDate(timestamp). */
    fun a(timestamp: Long): GMTDate = GMTDate(timestamp)
}
