/*
 * Covers the comparison screen reached from two places: the search results' Compare offers button
 * and a wish list row. Each test seeds the wish lists in shared preferences along with the server
 * answers, then walks to the comparison, which starts in a FragmentHolderActivity read from the
 * next started intent. It then inspects the RecyclerView found under that activity's decor view,
 * which has one child per offer. The first test also saves an offer to the default wish list and
 * clears all to close the screen; the second checks the request that priced the wish list's
 * offers.
 */
package com.teldevo.ui.screens.comparison

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.main.injection.appComponent
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.shared.common.search.SearchFiltersParams
import com.teldevo.ui.screens.main.MainActivity
import fragmentholder.FragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ComparisonTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Offer JSON with fixed rooms, size and image label. Distances default to an empty object,
     * which the screen shows as a dash.
     */
    private fun offer(id: String, location: String, price: String, distances: String = "{}") =
        """{"id":"$id","distances":$distances,"title":"Home $id","shortLocation":"$location","bedrooms":2,"bathrooms":1,"squareMeters":"70 m²","imageLabel":"Apartment","price":{"price":"$price","label":"per night"}}"""

    @Test
    fun theComparedOffersOfTheSearchStandSideBySideSaveInTheDefaultWishListAndCloseOnceAllAreCleared() {
        // The default list the offer details' heart saves in.
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"My favourites","offers":["x"]}]""").commit()
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
        // Only offer b carries a distance, the one to the water.
        server.answers["/api/v2/search"] =
            """{"summary":{"title":"2 homes","offerCount":2},"filters":{},"offers":[${offer("a", "Rostock", "€ 80")},${offer("b", "Wismar", "€ 95", """{"water":{"value":0.3,"label":"300 m to the water"}}""")}]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Baltic Sea")
            compose.onNodeWithText("Baltic Sea").performClick()
            compose.waitForText("Compare offers")
            compose.onNodeWithText("Compare offers").performClick()
            val app = RuntimeEnvironment.getApplication()
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(app).nextStartedActivity).use { comparison ->
                var list: RecyclerView? = null
                var clearAll: List<View> = emptyList()
                // Polls on the main thread through onActivity until the list has laid out both
                // columns.
                compose.waitUntil(30_000) {
                    comparison.onActivity { list = it.window.decorView.findList() }
                    list?.childCount == 2
                }
                // The price line is a Compose node, so it is awaited through the compose rule.
                compose.waitForText("€ 95 per night")
                comparison.onActivity {
                    val list = list!!
                    val (first, second) = (0..1).map { list.getChildAt(it) }
                    // The second column starts at or after the first column's right edge, so the
                    // columns stand side by side.
                    assertTrue(second.left >= first.right)
                    assertEquals(listOf("Rostock", "Wismar"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.locationTextView)!!.text.toString() })
                    // Offer a has no distance and shows a dash.
                    assertEquals(listOf("-", "300 m to the water"), (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.distanceToCenterTextView)!!.text.toString() })
                    assertEquals(listOf("Apartment", "70 m²", "2", "1"), listOf(R.id.accommodationType, R.id.size, R.id.bedRooms, R.id.bathRooms).map { first.findViewById<TextView>(it)!!.text.toString() })
                    // The heart on offer a's column saves the offer to the default list.
                    list.getChildAt(0).findViewById<View>(R.id.occWishlistButton)!!.performClick()
                }
                compose.waitUntil(30_000) { MainApplication.instance.wishList.contains("a") }
                // The offer is appended after the existing x in the only list.
                assertEquals(listOf("My favourites" to listOf("x", "a")), MainApplication.instance.wishList.observe().blockingFirst().map { it.title to it.offerIds })
                // With nothing left to compare, the screen closes.
                comparison.onActivity { it.window.decorView.findViewsWithText(ArrayList<View>().also { found -> clearAll = found }, "Clear all", View.FIND_VIEWS_WITH_TEXT) }
                clearAll.single().performClick()
                // Reads isFinishing on the main thread on each poll, until the screen closes.
                compose.waitUntil(30_000) { var finishing = false; comparison.onActivity { finishing = it.isFinishing }; finishing }
            }
        }
    }

    @Test
    fun aWishListsOffersAreComparedFromTheWishListTabForTheWishListsSearch() {
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer","offers":["a","b"]}]""").commit()
        // The wish lists' search (the last one run) prices their offers for its dates.
        MainApplication.appComponent().wishListService.searchParams = SearchFiltersParams(mapOf("arrival" to "2026-12-21", "duration" to "7"))
        // Both wish list offers come back available from the offers endpoint.
        server.answers["/api/v2/search/offers"] =
            """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Rostock", "€ 80")}},{"id":"b","availability":"available","offer":${offer("b", "Wismar", "€ 95")}}]}"""
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            compose.waitForText("Wishlist")
            compose.onNodeWithText("Wishlist").performClick()
            var row: View? = null
            compose.waitUntil(30_000) {
                // Finds the first view showing the list title Summer, checking again until the tab
                // has drawn it.
                main.onActivity { row = ArrayList<View>().also { found -> it.window.decorView.findViewsWithText(found, "Summer", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() }
                row != null
            }
            (row!!.parent as View).performClick()
            ActivityScenario.launch<FragmentHolderActivity>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).use { comparison ->
                var columns: List<List<String>> = emptyList()
                compose.waitUntil(30_000) {
                    comparison.onActivity { activity ->
                        val list = activity.window.decorView.findList()
                        // Reads the title and location from each column laid out so far; there are
                        // zero columns while no list is found.
                        columns = (0 until (list?.childCount ?: 0)).map { column ->
                            listOf(R.id.title, R.id.locationTextView).map { list!!.getChildAt(column).findViewById<TextView>(it)!!.text.toString() }
                        }
                    }
                    columns.size == 2
                }
                // Each column names its offer.
                assertEquals(listOf(listOf("Home a", "Rostock"), listOf("Home b", "Wismar")), columns)
                // The ids go as one comma-joined parameter, URL-encoded as %2C, alongside the
                // arrival from the wish lists' search params.
                assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/offers?") && "ids=a%2Cb" in it && "arrival=2026-12-21" in it })
            }
        }
    }

    /**
     * Searches depth-first from this view for a RecyclerView, checking each view before its
     * children, and returns null when there is none. It does not look inside a RecyclerView it
     * finds.
     */
    private fun View.findList(): RecyclerView? =
        this as? RecyclerView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findList() } }
}
