package consent

/** Where the user's consent items are kept. */
interface ConsentRepository {
    suspend fun getConsentList(): ConsentList

    suspend fun saveConsentList(consentList: ConsentList)
}
