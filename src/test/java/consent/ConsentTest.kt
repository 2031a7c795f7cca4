/*
 * Checks how consent items are stored and validated. One test saves the necessary item and the
 * Google Ads item through the database repository, reads them back and runs the validator on the
 * loaded list. The other feeds the validator three lists and expects each one to throw
 * ConsentError.
 */
package consent

import androidx.startup.InitializationProvider
import com.teldevo.sdk.model.facade.consent.ConsentError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import persistence.DatabaseFactory
import persistence.DatabaseHolder

@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    /**
     * The only fixture with a timestamp, 5, and with the flag set to true.
     */
    private val necessary = ConsentItem(ConsentIntegration.ALL_NECESSARY_SERVICES, ConsentGroup.NECESSARY, ConsentStatus.GRANTED, ConsentStatus.GRANTED, true, 5L)
    private val ads = ConsentItem(ConsentIntegration.GOOGLE_ADS, ConsentGroup.MARKETING, ConsentStatus.GRANTED, ConsentStatus.DENIED, false, null)

    @Test
    fun savedConsentLoadsBackWithItsGroupsDefaultAndATimestamp() = runBlocking {
        // Runs the androidx startup initializers before DatabaseHolder.instance is read to build
        // the repository.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.teldevo.androidx-startup")
        val repository = DatabaseConsentRepository(CheckoutState.DEFAULT, DatabaseFactory(DatabaseHolder.instance).create())

        repository.saveConsentList(ConsentList(listOf(necessary, ads)))

        val loaded = repository.getConsentList().items
        assertEquals(necessary, loaded[0])
        // ads was saved without a timestamp, so the loaded one is copied in before comparing,
        // while necessary must come back unchanged with its 5.
        assertEquals(ads.copy(timestampInMs = loaded[1].timestampInMs), loaded[1])
        // validate throws ConsentError on a list it rejects, so reaching the end means that the
        // loaded list passed.
        ConsentListValidator().validate(listOf(ConsentIntegration.ALL_NECESSARY_SERVICES, ConsentIntegration.GOOGLE_ADS), ConsentList(loaded))
    }

    @Test
    fun theValidatorRejectsAnUnsupportedIntegrationAMissingTimestampAndAChangedReadOnlyItem() {
        val supported = listOf(ConsentIntegration.ALL_NECESSARY_SERVICES, ConsentIntegration.META_ADS)
        val timed = ads.copy(timestampInMs = 6L)
        // In each list something breaks the rules: Google Ads is not among the supported
        // integrations, ads also lacks a timestamp, and the necessary item's status is changed to
        // DENIED.
        for (items in listOf(listOf(necessary, timed), listOf(necessary, ads), listOf(necessary.copy(status = ConsentStatus.DENIED)))) {
            assertThrows(ConsentError::class.java) { ConsentListValidator().validate(supported, ConsentList(items)) }
        }
    }
}
