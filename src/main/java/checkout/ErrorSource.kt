/*
 * Defines named error sources as a Source subclass. It shares four instances: API response,
 * transaction, basket and invalid basket context.
 */
package checkout

import platform.Source

class ErrorSource(value: String) : Source(value) {

    companion object {
        val apiResponse: ErrorSource = ErrorSource("api_response")
        val transaction: ErrorSource = ErrorSource("transaction")
        val basket: ErrorSource = ErrorSource("basket")
        val basketInvalidContext: ErrorSource = ErrorSource("basket_invalid_context")
    }
}
