package com.teldevo.model.environment

import android.os.Parcelable
import com.teldevo.model.environment.settings.AbValue
import com.teldevo.model.environment.settings.Settings
import com.teldevo.model.platform.AuthToken
import com.teldevo.model.platform.UserAgent
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

/** User agent, settings, A/B test values and auth token of the app's environment. */
@Parcelize
data class Environment(
        val userAgent: UserAgent,
        val settings: Settings,
        val activeAbTests: Set<AbValue>,
        val longTailAbValueNames: Set<String>,
        val authToken: AuthToken?
) : Parcelable {
    /**
     * Every instance registers with ModelRegistry on construction, including copy() results and
     * instances recreated from a Parcel.
     */
    init {
        ModelRegistry.register(this)
    }
}
