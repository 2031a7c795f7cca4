package com.teldevo.data.user

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/** One of the user's wish lists: its title and the offers saved in it. */
data class WishListFolder(
    val id: String,
    val title: String,
    val offerIds: List<String>,
)

/**
 * The user's wish lists, kept on the device (the [STORE_KEY] entry of the given preferences, a
 * JSON array of {id, title, offers}). Nothing is published until the first refresh.
 */
class WishList(private val preferences: SharedPreferences) {

    private val lists = BehaviorSubject.create<List<WishListFolder>>()

    /** The lists as of the last refresh, then each refresh's lists. */
    fun observe(): Observable<List<WishListFolder>> = lists

    /** Reads the stored lists again and publishes them. */
    fun refresh() {
        lists.onNext(read())
    }

    /** Saves the offer in the list with this title, a new list when the user has none by that title. */
    fun add(title: String, offerId: String) {
        val lists = read()
        val list = lists.firstOrNull { it.title == title }
        write(
            if (list == null) {
                lists + WishListFolder(UUID.randomUUID().toString(), title, listOf(offerId))
            } else {
                lists.map { if (it === list && offerId !in it.offerIds) it.copy(offerIds = it.offerIds + offerId) else it }
            },
        )
    }

    /** Whether any list holds the offer. */
    fun contains(offerId: String): Boolean = read().any { offerId in it.offerIds }

    /** Takes the offer out of every list. */
    fun remove(offerId: String) {
        write(read().map { it.copy(offerIds = it.offerIds - offerId) })
    }

    private fun write(lists: List<WishListFolder>) {
        val array = JSONArray()
        lists.forEach { list ->
            array.put(JSONObject().put("id", list.id).put("title", list.title).put("offers", JSONArray(list.offerIds)))
        }
        preferences.edit().putString(STORE_KEY, array.toString()).apply()
        this.lists.onNext(lists)
    }

    private fun read(): List<WishListFolder> {
        val array = JSONArray(preferences.getString(STORE_KEY, null) ?: return emptyList())
        return (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            val offers = item.optJSONArray("offers") ?: JSONArray()
            WishListFolder(
                id = item.getString("id"),
                title = item.getString("title"),
                offerIds = (0 until offers.length()).map { offers.getString(it) },
            )
        }
    }

    companion object {
        const val STORE_KEY = "wish_lists"
    }
}
