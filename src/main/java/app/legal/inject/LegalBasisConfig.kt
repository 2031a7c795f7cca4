package app.legal.inject

import app.legal.model.LegalBasis
import config.RemoteConfig

/** The legal basis the app processes the user's data on, as remote config sets it; consent unless set. */
class LegalBasisConfig(private val remoteConfig: RemoteConfig) {
    fun legalBasis(): LegalBasis =
        LegalBasis.entries.firstOrNull { it.name == remoteConfig.getString("legal_basis", LegalBasis.CONSENT.name) }
            ?: LegalBasis.CONSENT
}
