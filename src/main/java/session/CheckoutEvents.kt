package session

// The checkout's form update and change event under the names the prepayment screen uses.
typealias CheckoutFormUpdate = provider.FormUpdate

typealias CheckoutLoaded = provider.ProviderUpdate
