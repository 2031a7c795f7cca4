/*
 * Exposes the facade CheckoutError under the SDK's checkout model package.
 */
package com.teldevo.sdk.model.checkout

typealias CheckoutError = com.teldevo.model.facade.checkout.CheckoutError
