package com.teldevo.ui.screens.main

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheTabsAndSwitchesBetweenThem() {
        compose.onNodeWithText("Search").assertIsSelected()
        compose.onNodeWithText("Wishlist").performClick()
        compose.onNodeWithText("Wishlist").assertIsSelected()
        compose.onNodeWithText("Search").assertIsNotSelected()
    }
}
