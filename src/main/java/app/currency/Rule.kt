/*
 * A sealed base for price formatting rules, so every rule can be put into a Parcel.
 */
package app.currency

import android.os.Parcelable

sealed class Rule : Parcelable
