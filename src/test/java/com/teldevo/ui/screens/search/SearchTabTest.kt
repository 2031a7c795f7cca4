package com.teldevo.ui.screens.search

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import app.checkout.state.SettingsServer
import app.ui.compose.waitForText
import com.teldevo.ui.screens.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    private val server = SettingsServer()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun offer(id: String, title: String) =
        """{"id":"$id","title":"$title","shortLocation":"Rostock","price":{"price":"€ 80","label":"per night"}}"""

    @Test
    fun aTopLocationOfTheSearchTabRunsItsSearchAndListsTheAvailableOffersWithTheirLoadedDetails() {
        val image = """{"url":"https://img.example/baltic.jpg"}"""
        server.answers["/evnetia"] = """{"locations":[{"id":"l42","label":"Baltic Sea","images":{"small":$image,"medium":$image,"large":$image}}]}"""
        server.answers["/api/v2/search"] =
            """{"summary":{"title":"2 holiday homes","offerCount":2},"filters":{"params":{}},"offers":[${offer("a", "Beach house")},${offer("b", "Harbour flat")}]}"""
        server.answers["/api/v2/search/offers"] =
            """{"offers":[{"id":"a","availability":"available","offer":${offer("a", "Beach house by the dunes")}},{"id":"b","availability":"notAvailable"}]}"""
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Baltic Sea")
            compose.onNodeWithText("Baltic Sea").performClick()
            compose.waitForText("Beach house by the dunes")
            compose.onNodeWithText("2 holiday homes").assertExists()
            compose.onNodeWithText("Harbour flat").assertDoesNotExist()
            compose.onNodeWithText("€ 80 per night", substring = true).assertExists()
            assertTrue(server.otherRequests.any { it.startsWith("/evnetia?limit=10") })
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search?location=l42") })
            assertTrue(server.otherRequests.any { it.startsWith("/api/v2/search/offers?location=l42") && "ids=a%2Cb" in it })
        }
    }
}
