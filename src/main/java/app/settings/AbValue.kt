package app.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Represents an A/B variation value.
 * A/B values are compact descriptions of a [name] followed by a [variation] starting with `v`.
 * @property[name] The name of the A/B variation.
 * @property[variation] The selected variation of the A/B variation.
 */
@Parcelize
public data class AbValue(
    val name: String,
    val variation: String
) : Parcelable {

    /**
     * Variation keeps its leading "v", so name "abc" plus "v2" prints "abcv2", which parseAbValue
     * splits back apart.
     */
    override fun toString(): String {
        return "$name$variation"
    }

    public companion object{}

}
