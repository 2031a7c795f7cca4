/*
 * Checks a consent list against the supported integrations and per-item rules. It throws a
 * ConsentError with the validation error code at the first rule broken and returns normally when
 * every rule holds.
 */
package consent

import com.teldevo.sdk.model.facade.consent.ConsentError

class ConsentListValidator : ConsentValidator {

    override fun validate(
        supportedIntegration: List<ConsentIntegration>,
        consentList: ConsentList
    ) {
        // This step passes only when the counts match and each item's integration appears among
        // the supported ones; with two supported integrations, a three-item list fails here before
        // any membership check.
        if (consentList.items.size == supportedIntegration.size) {
            consentList.items.forEach { consentItem ->
                if (consentItem.integration !in supportedIntegration) {
                    throw ConsentError(
                        errorCode = ConsentErrorCode.validationErrorCode(),
                        message = "Consent items should fully match supported integrations from ConsentConfig"
                    )
                }
            }
        } else {
            throw ConsentError(
                errorCode = ConsentErrorCode.validationErrorCode(),
                message = "Consent items should fully match supported integrations from ConsentConfig"
            )
        }
        // The remaining passes run in order over the whole list: no UNDEFINED status, then no null
        // timestamp, then the read-only check.
        consentList.items.forEach { consentItem ->
            if (consentItem.status == ConsentStatus.UNDEFINED) {
                throw ConsentError(
                    errorCode = ConsentErrorCode.validationErrorCode(),
                    message = "Consent items with undefined status are not allowed."
                )
            }
        }

        consentList.items.forEach { consentItem ->
            if (consentItem.timestampInMs == null) {
                throw ConsentError(
                    errorCode = ConsentErrorCode.validationErrorCode(),
                    message = "Consent items with nullable timestamp are not allowed."
                )
            }
        }

        // A read-only item may hold either status as long as it equals its defaultStatus; editable
        // items are not compared with the default.
        consentList.items.forEach { consentItem ->
            if (consentItem.isReadOnly && consentItem.status != consentItem.defaultStatus) {
                throw ConsentError(
                    errorCode = ConsentErrorCode.validationErrorCode(),
                    message = "Read-only consent items must have the default status."
                )
            }
        }
    }
}
