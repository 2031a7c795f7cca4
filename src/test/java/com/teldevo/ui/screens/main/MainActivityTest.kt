package com.teldevo.ui.screens.main

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.compose.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.checkout.state.SettingsServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(SettingsServer()).around(compose)

    @Test
    fun startShowsTheTabsAndSwitchesBetweenThem() {
        compose.waitForText("Search")
        compose.onNodeWithText("Search").assertIsSelected()
        compose.onNodeWithText("Wishlist").performClick()
        compose.onNodeWithText("Wishlist").assertIsSelected()
        compose.onNodeWithText("Search").assertIsNotSelected()
    }
}
