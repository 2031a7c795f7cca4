/*
 * Top-level functions that pass a view and inset on to ViewInsets.
 */
package util

import android.view.View
import layout.ViewInsets

fun applyTopInset(view: View, inset: Int) = ViewInsets.applyTopInset(view, inset)

fun applyBottomInset(view: View, inset: Int) = ViewInsets.applyBottomInset(view, inset)
