/*
 * Story element placements, each tied to its lowercase JSON string value.
 */
package story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ElementPosition(val value: String) : Parcelable {
    LEFT("left"),
    CENTER("center"),
    RIGHT("right"),
    ABOVE("above"),
    BELOW("below"),
}
