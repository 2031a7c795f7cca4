/*
 * A parcelable pairing of a URI with a map from string header names to string values.
 */
package com.teldevo.ui.screens.browser.basic.components

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrowserLink(
    val uri: Uri,
    val headers: Map<String, String>
) : Parcelable
