/*
 * Shares a URL as plain text by wrapping an ACTION_SEND intent in the system chooser and starting
 * it from the given activity.
 */
package com.teldevo.feature.shared.navigation

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import kotlinx.parcelize.Parcelize
import routing.FragmentRoute

class ShareUrlRoute(private val arguments: Arguments) : FragmentRoute() {
    override fun open(activity: FragmentActivity) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, arguments.url)
            type = "text/plain"
        }

        // A null title leaves the chooser with its default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)

        activity.startActivity(shareIntent)
    }

    @Parcelize
    data class Arguments(
        val url: String,
    ) : Parcelable
}
