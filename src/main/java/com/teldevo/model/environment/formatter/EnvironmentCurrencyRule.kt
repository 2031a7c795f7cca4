/*
 * A sealed Parcelable base; its subclasses must sit in this module and package.
 */
package com.teldevo.model.environment.formatter

import android.os.Parcelable

sealed class EnvironmentCurrencyRule : Parcelable
