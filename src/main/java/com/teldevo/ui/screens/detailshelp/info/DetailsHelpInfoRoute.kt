/*
 * Shows one help item in a plain dialog with only an OK button.
 */
package com.teldevo.ui.screens.detailshelp.info

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.teldevo.ui.screens.detailshelp.DetailsHelpViewModel.HelpItemModel
import route.Route

/** Shows a help question of an offer with its answer's paragraphs. */
class DetailsHelpInfoRoute(private val helpItem: HelpItemModel) : Route {
    override fun open(activity: FragmentActivity) {
        // Entries without a paragraph are skipped, and the rest are separated by a blank line.
        AlertDialog.Builder(activity)
            .setTitle(helpItem.title)
            .setMessage(helpItem.answer.content.mapNotNull { it.paragraph }.joinToString("\n\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
