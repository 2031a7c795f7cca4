package app.search

import app.search.pattern.SearchKeyPattern

/** What a search parameter is: its name, its type and the pattern its values follow. */
data class SearchKeyDescriptorEntry(val name: String, val type: String, val pattern: SearchKeyPattern)

/** One search parameter value. */
data class SearchParameter(val descriptor: SearchKeyDescriptorEntry, val value: String)

/** A set of search parameters in the order they were added; [descriptor] tells what kind of key it is. */
class SearchKey(val values: List<SearchParameter>, val descriptor: SearchKeyDescriptorEntry? = null) {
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
