package app.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A collection of [AbValue]s.
 */
@Parcelize
data class AbValueCollection(
    val values: List<AbValue>
) : Parcelable
