package app.search

import android.os.Parcelable
import app.search.pattern.SearchKeyPattern
import kotlinx.parcelize.Parcelize

/** What a search parameter is: its name, its type and the pattern its values follow. */
@Parcelize
data class SearchKeyDescriptorEntry(val name: String, val type: String, val pattern: SearchKeyPattern) : Parcelable

/** One search parameter value. */
@Parcelize
data class SearchParameter(val descriptor: SearchKeyDescriptorEntry, val value: String) : Parcelable

/** A set of search parameters in the order they were added; [descriptor] tells what kind of key it is. */
@Parcelize
data class SearchKey(val values: List<SearchParameter>, val descriptor: SearchKeyDescriptorEntry? = null) : Parcelable {
    fun descriptors(): List<SearchParameter> = values
}

/** Builds a [SearchKey] with [block]. */
fun SearchKey(block: SearchKeyBuilder.() -> Unit): SearchKey = SearchKeyBuilder().apply(block).build()

class SearchKeyBuilder {
    private val values = mutableListOf<SearchParameter>()

    var descriptor: SearchKeyDescriptorEntry? = null

    fun add(descriptor: SearchKeyDescriptorEntry, value: String) {
        values += SearchParameter(descriptor, value)
    }

    fun add(key: SearchKey) {
        values += key.values
    }

    fun build(): SearchKey = SearchKey(values.toList(), descriptor)
}
