/*
 * Runs MainActivity against SettingsServer with two wish lists written directly into the
 * wish_lists preferences before the tab opens. It checks that the Wishlist tab shows both lists
 * with their titles and offer counts, in plural and singular. It also checks that tapping the
 * one-offer list starts the fragment holder activity on ComparisonFragment, with that offer as the
 * compared item.
 */
package app.main.injection

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.content.IntentCompat
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.R
import com.teldevo.shared.common.model.feed.SearchFeedIndex
import com.teldevo.ui.screens.comparison.ComparisonFragment
import com.teldevo.ui.screens.comparison.routes.OpenComparisonRoute
import com.teldevo.ui.screens.main.MainActivity
import com.teldevo.ui.screens.multiwishlist.WishListsAdapter
import fragmentholder.FragmentHolderActivityIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import routing.ROUTE_ARGS

@RunWith(RobolectricTestRunner::class)
class WishlistTabTest {

    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * SettingsServer is the outer rule, so the server runs and the base URL is set before the
     * compose rule launches the activity.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SettingsServer()).around(compose)

    @Test
    fun wishlistTabShowsTheUsersWishListsAndAListOfOneOfferOpensItsComparison() {
        // commit writes synchronously, so the lists are stored before the tab reads them.
        compose.activity.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer at the sea","offers":["o1","o2"]},{"id":"2","title":"Weekend","offers":["o3"]}]""").commit()
        compose.waitForText("Wishlist")

        compose.onNodeWithText("Wishlist").performClick()
        // Waits up to 30 seconds until both rows are laid out, since they may appear only after
        // the click returns.
        compose.waitUntil(30_000) { compose.activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 2 }

        val rows = (0..1).map { compose.activity.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(it) as WishListsAdapter.Holder }
        val texts = rows.map { row -> listOf(row.title.text, row.count.text).map(CharSequence::toString) }
        // The counts read 2 offers for the first list and the singular 1 offer for the second.
        assertEquals(listOf(listOf("Summer at the sea", "2 offers"), listOf("Weekend", "1 offer")), texts)

        rows[1].itemView.performClick()
        // Robolectric records started activities instead of running them; nextStartedActivity
        // returns the intent the click sent.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(ComparisonFragment::class.java.name, started.getStringExtra(FragmentHolderActivityIntentFactory.EXTRA_FRAGMENT))
        val args = IntentCompat.getParcelableExtra(started, ROUTE_ARGS, OpenComparisonRoute.Arguments::class.java)!!
        assertEquals(listOf(SearchFeedIndex("o3")), args.comparisonItemList)
    }
}

