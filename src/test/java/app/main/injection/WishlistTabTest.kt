package app.main.injection

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.R
import com.teldevo.ui.screens.main.MainActivity
import com.teldevo.ui.screens.multiwishlist.WishListsAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WishlistTabTest {

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SettingsServer()).around(compose)

    @Test
    fun wishlistTabShowsTheUsersWishLists() {
        compose.activity.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer at the sea","offers":["o1","o2"]}]""").commit()
        compose.waitForText("Wishlist")

        compose.onNodeWithText("Wishlist").performClick()
        compose.waitUntil(30_000) { compose.activity.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == 1 }

        val row = compose.activity.findViewById<RecyclerView>(R.id.recyclerView)!!.findViewHolderForAdapterPosition(0)!!
        val texts = (row as WishListsAdapter.Holder).let { listOf(it.title.text, it.count.text).map(CharSequence::toString) }
        assertEquals(listOf("Summer at the sea", "2 offers"), texts)
    }
}

