package yc

// The checkout's change event and form update builders under the names the checkout screens use.
typealias CheckoutChanged = provider.ProviderUpdate

typealias CheckoutUpdate = provider.ProviderUpdate

typealias FormUpdated = provider.ProviderUpdate

typealias FormValuesBuilder = provider.FormUpdate.Builder

typealias FormUpdateBuilder = provider.FormUpdate.Builder
