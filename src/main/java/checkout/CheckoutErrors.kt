/*
 * Reads a checkout response through JsonReader into an error descriptor, or null when it reports
 * no errors. It also builds the platform info for the checkout event.
 */
package checkout

import modelerror.PlatformInfo

import json.JsonReader

internal fun parseErrorDescriptor(reader: JsonReader): CheckoutErrorDescriptor? {

    val hasErrors = reader.child("hasErrors").asBoolean()
    // When hasErrors is false, the error fields are not read at all.
    if (!hasErrors) {
        return null
    }

    return CheckoutErrorDescriptor(
            reader.child("errorCode").asString(),
            reader.child("errorLabel").asString(),
            reader.child("errorMessage").asString()
    )
}

internal fun createCheckoutEvent(builder: PlatformInfo.Builder): PlatformInfo {
    return PlatformInfo("checkout")
}

/** The error a checkout response carries, or null when it has none. */
internal fun JsonReader.readErrorDescriptor(): CheckoutErrorDescriptor? = parseErrorDescriptor(this)
