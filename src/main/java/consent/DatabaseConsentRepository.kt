/*
 * Stores consent lists in the app database and reads them back, converting between ConsentItem and
 * rows that hold string values and numeric codes. Saving replaces every stored row in one
 * transaction. Reading maps each row back and takes the default status from the injected provider
 * by group, since that status is not stored. Both operations rethrow a ModelError unchanged and
 * wrap any other exception in a ConsentError with the general error code.
 */
package consent

import app.database.AppDatabase
import com.teldevo.sdk.model.error.ModelError
import com.teldevo.sdk.model.facade.consent.ConsentError
import time.DefaultTimestampProvider

class DatabaseConsentRepository(
    private val consentDefaultValuesProvider: CheckoutState,
    private val database: AppDatabase
) : ConsentRepository {

    override suspend fun getConsentList(): ConsentList = try {
        // A row whose integration, group or status cannot be mapped aborts the whole read, so no
        // partial list is returned.
        val consentItems = database.consentItemQueries.getConsentItems().executeAsList().map {
            toConsentItem(it)
        }
        ConsentList(consentItems)
    } catch (error: ModelError) {
        throw error
    } catch (error: Exception) {
        throw ConsentError(ConsentErrorCode.generalErrorCode(), "Failed to save consent items", error)
    }

    override suspend fun saveConsentList(consentList: ConsentList) = try {
        // Deleting and inserting inside one transaction leaves the stored rows equal to the given
        // list, with nothing kept from an earlier save.
        database.transaction {
            database.consentItemQueries.deleteAllConsentItems()

            // An item with a null timestamp is stored with the current time, so items saved here
            // are read back with a timestamp.
            consentList.items.forEach { consentItem ->
                database.consentItemQueries.insertConsentItem(
                    consentItem.integration.value,
                    consentItem.group.value,
                    toStatusCode(consentItem.status),
                    fromBoolean(consentItem.isReadOnly),
                    consentItem.timestampInMs
                        ?: DefaultTimestampProvider.currentTimeMs()
                )
            }
        }
    } catch (error: ModelError) {
        throw error
    } catch (error: Exception) {
        throw ConsentError(ConsentErrorCode.generalErrorCode(), "Failed to save consent items", error)
    }

    private fun toConsentItem(consentItem: app.database.ConsentItem): ConsentItem {
        val integration = ConsentIntegration.fromValue(consentItem.integration) ?: throw ConsentError(
            errorCode = ConsentErrorCode.generalErrorCode(),
            message = "Unable to map ConsentIntegration type ${consentItem.integration}"
        )

        val consentGroup = ConsentGroup.fromValue(consentItem.consentGroup) ?: throw ConsentError(
            errorCode = ConsentErrorCode.generalErrorCode(),
            message = "Unable to map ConsentGroup type ${consentItem.consentGroup}"
        )

        return ConsentItem(
            integration = integration,
            group = consentGroup,
            status = toConsentStatus(consentItem.status),
            defaultStatus = consentDefaultValuesProvider.defaultStatus(consentGroup),
            isReadOnly = toBoolean(consentItem.isReadOnly),
            timestampInMs = consentItem.timestampInMs
        )
    }

    /**
     * Only the stored value 1 reads as true; 0 and any other value read as false, the counterpart
     * of fromBoolean.
     */
    private fun toBoolean(value: Long): Boolean {
        return value == 1L
    }

    // Stored status codes: 0 = granted, 1 = denied, 2 = undefined
    private fun toConsentStatus(value: Long): ConsentStatus = when (value) {
        0L -> ConsentStatus.GRANTED
        1L -> ConsentStatus.DENIED
        2L -> ConsentStatus.UNDEFINED
        else -> throw ConsentError(ConsentErrorCode.generalErrorCode(), "Unable to map ConsentStatus type $value")
    }

    /**
     * Must stay the inverse of toConsentStatus; for example, DENIED is written as 1 and 1 reads
     * back as DENIED.
     */
    private fun toStatusCode(status: ConsentStatus): Long = when (status) {
        ConsentStatus.GRANTED -> 0
        ConsentStatus.DENIED -> 1
        ConsentStatus.UNDEFINED -> 2
    }

    private fun fromBoolean(flag: Boolean): Long = if (flag) {
        1
    } else {
        0
    }
}
