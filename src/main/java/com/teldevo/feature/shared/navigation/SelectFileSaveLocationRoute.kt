/*
 * Lets the user pick where to save a new file. It builds an ACTION_CREATE_DOCUMENT intent from the
 * MIME type and suggested file name in Arguments. The intent is handed to the caller's launcher,
 * whose callback receives the chosen location.
 */
package com.teldevo.feature.shared.navigation

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import kotlinx.parcelize.Parcelize

abstract class SelectFileSaveLocationRoute(
    private val arguments: Arguments,
) : NavigationRoute() {
    override fun launchFileSaveDialog(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent =
            Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams.
                addCategory(Intent.CATEGORY_OPENABLE)
                type = arguments.type
                putExtra(Intent.EXTRA_TITLE, arguments.defaultFileName)
            }

        launcher.launch(intent)
    }

    @Parcelize
    data class Arguments(
        val type: String,
        val defaultFileName: String,
    ) : Parcelable
}
