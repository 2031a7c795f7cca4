package com.teldevo.feature.story.api

import android.os.Parcelable
import app.errors.SearchErrorCode
import app.http.RequestMethod
import app.json.JsonParser
import app.network.HttpClient
import app.network.HttpFailure
import app.network.HttpResponseParser
import app.network.HttpSuccess
import com.teldevo.sdk.model.search.SearchError
import com.teldevo.shared.common.search.SearchParams
import io.ktor.http.Headers
import io.ktor.http.Parameters
import kotlinx.parcelize.Parcelize
import story.Story
import story.StoryHeaders
import story.parseStory

/** Which story a story screen shows: the one with [storyId]. */
@Parcelize
data class StoryDataType(val storyId: String) : Parcelable

/**
 * The story API over the app's session client: GET /api/v2/stories/{storyId} with the search
 * params as its query and the element types this client parses in `If-Match`, answered with the
 * story (`storyId`, `content`); null when the answer holds no story that parses.
 */
class StoryApi(private val client: HttpClient) {
    suspend fun story(storyId: String, params: SearchParams): Story? {
        val path = "$STORIES/$storyId"
        val headers = StoryHeaders.buildHeaders()
        return when (val response = client.request(
            RequestMethod.GET.value, path,
            Parameters.build { params.toMap().forEach { (key, value) -> append(key, value) } },
            HttpResponseParser.DEFAULT, headers, null,
        )) {
            is HttpSuccess -> JsonParser.parse(response.body, path).parseStory()
            is HttpFailure -> throw SearchError(SearchErrorCode.RequestFailed, "$path:${response.body}", response.error)
            else -> throw SearchError(SearchErrorCode.RequestFailed, "$path:$response")
        }
    }

    companion object {
        const val STORIES = "/api/v2/stories"
    }
}
