/*
 * Shows ProfileFragment under the "profile" tag through FragmentTab, which keeps it across tab
 * switches.
 */
package com.teldevo.ui.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.teldevo.ui.screens.profile.ProfileFragment

/** The profile tab. */
@Composable
internal fun ProfileTab(modifier: Modifier) {
    FragmentTab("profile", modifier) { ProfileFragment() }
}
