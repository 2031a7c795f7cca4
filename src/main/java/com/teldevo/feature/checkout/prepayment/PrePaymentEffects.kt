/*
 * Extensions for BaseViewModel that send a ShowErrorEffect for a throwable and expose its event
 * tracker to this module.
 */
package com.teldevo.feature.checkout.prepayment

import com.teldevo.feature.checkout.ShowErrorEffect
import tracking.EventTracker
import viewmodel.BaseViewModel

internal fun BaseViewModel.showError(error: Throwable) = sendEffect(ShowErrorEffect(error))

internal fun BaseViewModel.getEventTracker(): EventTracker = eventTracker
