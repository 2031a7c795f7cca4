package com.teldevo.feature.shared.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** A route to a system screen that answers with a result, such as the file save dialog; routeName() names it. */
abstract class NavigationRoute {
    open fun routeName(): String = javaClass.simpleName

    /** Opens the dialog where the user picks where a file is saved; the launcher gets the chosen place. */
    abstract fun launchFileSaveDialog(context: Context, launcher: ActivityResultLauncher<Intent>)
}
