/*
 * Checks that the wish-list edit screen saves an offer either into an existing list or into a new
 * one. openFor opens the route from a bare FragmentActivity, catches the intent it started through
 * Robolectric and launches that intent as the screen. storedLists reads the wish-list store's
 * first emitted value and reduces each list to its title and offer ids. The test seeds the list
 * Summer under the wish_lists key of the wish_lists preferences before the first screen opens.
 */
package com.teldevo.ui.screens.wishlist

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ActivityScenario
import app.main.injection.appComponent
import app.ui.compose.waitForText
import com.teldevo.MainApplication
import com.teldevo.shared.common.model.offers.OfferBuilder
import com.teldevo.ui.screens.wishlist.routes.OpenWishListEditRoute
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WishListEditTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun openFor(offerId: String, suggestion: String?): ActivityScenario<WishListEditActivity> {
        val opener = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The offer is built with only its id; a non-null suggestion is the title that the new
        // list is expected to get.
        OpenWishListEditRoute(OpenWishListEditRoute.Args(OfferBuilder().id(offerId).create(), null, suggestion)).open(opener)
        return ActivityScenario.launch(shadowOf(opener).nextStartedActivity)
    }

    /**
     * blockingFirst takes the value current at the time of the call, so it is called only after
     * waitForIdle has let the save finish.
     */
    private fun storedLists() = MainApplication.appComponent().wishList.observe().blockingFirst().map { it.title to it.offerIds }

    @Test
    fun offerIsSavedInTheChosenOrANewList() {
        // commit writes synchronously, so the seeded list is stored before the screen reads it.
        MainApplication.instance.getSharedPreferences("wish_lists", Context.MODE_PRIVATE).edit()
            .putString("wish_lists", """[{"id":"1","title":"Summer","offers":["o1"]}]""").commit()

        val first = openFor("o2", null)
        compose.waitForText("Summer")
        compose.onNodeWithText("Summer").performClick()
        compose.waitForIdle()
        assertEquals(listOf("Summer" to listOf("o1", "o2")), storedLists())
        first.close()

        openFor("o3", "Ski trip")
        compose.onNodeWithText("Create and save").performClick()
        compose.waitForIdle()
        // The new list is added after Summer, and Summer keeps o1 and o2 in the order they were
        // saved.
        assertEquals(listOf("Summer" to listOf("o1", "o2"), "Ski trip" to listOf("o3")), storedLists())
    }
}
