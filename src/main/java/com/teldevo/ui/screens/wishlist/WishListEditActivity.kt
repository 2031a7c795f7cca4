/*
 * Reads its route from the intent extras, refreshes the wish list store and shows a Compose form:
 * each existing list is a tappable row, and a field takes a new list's title. Both ways end in the
 * one save lambda, which adds the route's offer id under the chosen title and finishes the
 * activity. The rows come from wishList.observe(), an Rx stream turned into a Flow and shown as an
 * empty list until it first emits.
 */
package com.teldevo.ui.screens.wishlist

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.main.injection.appComponent
import app.ui.compose.AppTheme
import com.teldevo.MainApplication
import com.teldevo.R
import com.teldevo.ui.screens.wishlist.routes.OpenWishListEditRoute
import kotlinx.coroutines.rx2.asFlow

/**
 * Saves an offer (OpenWishListEditRoute) in one of the user's wish lists: an existing one, or a
 * new one under the title the user gives, which starts as the route's suggestion.
 */
class WishListEditActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity cannot start without its route's extras: the !! throws before any content
        // is set.
        val args = OpenWishListEditRoute.fromBundle(intent.extras!!)
        val wishList = MainApplication.appComponent().wishList
        wishList.refresh()
        // Shared by the rows and the create button, so an existing list and a new one are saved
        // the same way, and both close the screen.
        val save = { title: String ->
            wishList.add(title, args.offer.id)
            finish()
        }
        setContent {
            AppTheme.themeWithSlots {
                Surface {
                    // remember keeps one Flow instance, so a recomposition does not start a new
                    // collection.
                    val lists by remember { wishList.observe().asFlow() }.collectAsState(emptyList())
                    // Starts from the suggestion, or an empty field when there is none. It is held
                    // with remember, so it lasts through recomposition but not through recreation
                    // of the activity.
                    var title by remember { mutableStateOf(args.wishListTitleSuggestion.orEmpty()) }
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Text(stringResource(R.string.wishlist_edit_title), style = MaterialTheme.typography.titleLarge)
                        lists.forEach { list ->
                            Text(list.title, Modifier.fillMaxWidth().clickable { save(list.title) }.padding(vertical = 12.dp))
                        }
                        OutlinedTextField(
                            value = title,
                            onValueChange = { title = it },
                            label = { Text(stringResource(R.string.wishlist_edit_new_list)) },
                            singleLine = true,
                            modifier = Modifier.fillMaxWidth(),
                        )
                        // Enabled only for a title with a non-blank character. The title is
                        // trimmed, so "  Trip " is saved as "Trip", while a tapped existing list
                        // passes its title as it is.
                        Button(onClick = { save(title.trim()) }, enabled = title.isNotBlank()) {
                            Text(stringResource(R.string.wishlist_edit_create))
                        }
                    }
                }
            }
        }
    }
}
