/*
 * Common base for selectable form options, each exposing a value and a label.
 */
package com.teldevo.model.checkout.form

import android.os.Parcelable

sealed class CheckoutFormFieldOption() : Parcelable {
    abstract val value: String
    abstract val label: String
}
