/*
 * A Parcelable data class holding the base URL, language, currency, two sets of long-tail A/B
 * value names and a nullable auth token. Because it is a data class, instances compare by these
 * values.
 */
package com.teldevo.model.environment.config

import android.os.Parcelable
import com.teldevo.model.environment.settings.Currency
import com.teldevo.model.environment.settings.Language
import com.teldevo.model.platform.AuthToken
import com.teldevo.model.platform.UrlString
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnvironmentConfig(
        val baseUrl: UrlString,
        val language: Language,
        val currency: Currency,
        val longTailAbValueNames: Set<String>,
        val activeLongTailAbValueNames: Set<String>,
        val authToken: AuthToken?
) : Parcelable
