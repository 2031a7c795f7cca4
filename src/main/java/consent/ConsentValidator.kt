package consent

/** Checks a consent list against the integrations the app supports; throws ConsentError when it breaks a rule. */
interface ConsentValidator {
    fun validate(supportedIntegration: List<ConsentIntegration>, consentList: ConsentList)
}
