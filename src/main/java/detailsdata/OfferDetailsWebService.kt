package detailsdata

import app.http.backendRequest
import com.teldevo.data.models.details.InfoGroup
import com.teldevo.model.search.offerdetails.OfferDetailsRoom
import com.teldevo.shared.common.search.SearchParams
import com.teldevo.shared.common.search.toExportMap
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import items.OfferDetailsInfo
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The offer's details for the details screen: GET api/v2/offers/{id} with the search's parameters,
 * relative to the base URL the app's settings hold when the call is made. The JSON holds niceId,
 * bookingComRatings, description, phone, rooms (type, beds, properties, sleepingCapacity, icons),
 * infoGroups (title, text, items) and units (the offer ids of a multi-unit offer's units).
 */
class OfferDetailsWebService(private val baseUrl: () -> String) {

    fun getOfferDetails(offerId: String, searchParams: SearchParams?): Single<OfferDetailsInfo> = Single.fromCallable {
        val query = searchParams?.toExportMap().orEmpty().entries.joinToString("&") { (name, value) ->
            URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
        }
        val path = "api/v2/offers/" + URLEncoder.encode(offerId, "UTF-8") + "?" + query
        val json = JSONObject(backendRequest(baseUrl(), path))
        fun strings(name: String, from: JSONObject) = from.optJSONArray(name)?.let { a -> List(a.length()) { a.getString(it) } }.orEmpty()
        fun objects(name: String) = json.optJSONArray(name)?.let { a -> List(a.length()) { a.getJSONObject(it) } }.orEmpty()
        OfferDetailsInfo(
            json.getString("niceId"),
            json.optBoolean("bookingComRatings"),
            json.optString("description").ifEmpty { null },
            objects("rooms").map {
                OfferDetailsRoom(it.getString("type"), strings("beds", it), strings("properties", it), it.optString("sleepingCapacity").ifEmpty { null }, strings("icons", it))
            },
            objects("infoGroups").map { InfoGroup(it.getString("title"), it.optString("text").ifEmpty { null }, strings("items", it)) },
            json.optString("phone").ifEmpty { null },
            strings("units", json),
        )
    }.subscribeOn(Schedulers.io())
}
