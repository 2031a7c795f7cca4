package app.search.pattern

/** The form a search parameter's values take. */
fun interface SearchKeyPattern {
    fun matches(value: String): Boolean
}

/** Any value. */
object EmptyPattern : SearchKeyPattern {
    override fun matches(value: String): Boolean = true
}
