package app.search.pattern

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The form a search parameter's values take. */
interface SearchKeyPattern : Parcelable {
    fun matches(value: String): Boolean
}

/** Any value. */
@Parcelize
object EmptyPattern : SearchKeyPattern {
    override fun matches(value: String): Boolean = true
}
