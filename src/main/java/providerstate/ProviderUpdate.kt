/*
 * Lets providerstate code use the checkout change notice from provider under its own package.
 */
package providerstate

typealias ProviderUpdate = provider.ProviderUpdate
