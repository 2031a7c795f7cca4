/*
 * Image sizing modes, each tied to its JSON string value.
 */
package story

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ImageRatio(val value: String) : Parcelable {
    ORIGINAL_RATIO("original_ratio"),
    FULL_HEIGHT("full_height"),
}
