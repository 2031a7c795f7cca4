package errors

import com.teldevo.shared.common.errors.categories.`ExceptionCategory$Value`

/** Categories for CategorizedException builders: the kind of place an error came from, and its name. */
object ErrorTracking {
    fun feature(name: String) = `ExceptionCategory$Value`("feature", name)

    fun forFeature(name: String) = feature(name)

    fun forSource(name: String) = `ExceptionCategory$Value`("source", name)
}

object FeatureCategory {
    fun of(name: String) = ErrorTracking.feature(name)
}

object ScreenCategory {
    fun of(name: String) = `ExceptionCategory$Value`("screen", name)
}

/** Tags an error with the feature it belongs to. */
object ErrorTags {
    fun of(feature: String) = ErrorTracking.feature(feature)
}

/** The details a backend sent with a failure, as it sent them. */
typealias ErrorDetails = kotlinx.serialization.json.JsonElement

/** Why a search request failed. */
class SearchErrorCode(value: String) : platform.Source(value) {
    companion object {
        val RequestFailed = SearchErrorCode("request_failed")
        val UNKNOWN_ELEMENT_TYPE = SearchErrorCode("unknown_element_type")
    }
}
