/*
 * Maps an analytics context to shared analytics data or to a search query, both built from its
 * JSON values and schema value.
 */
package app.mapping

import com.teldevo.shared.common.model.AnalyticsData
import app.model.AnalyticsContext
import app.analytics.SearchAnalyticsQuery

internal fun AnalyticsContext.toAnalyticsData(): AnalyticsData {
    return AnalyticsData(
        AnalyticsData.SearchAnalytics(
            this.jsonValues,
        ),
        AnalyticsData.Settings(
            AnalyticsData.Settings.Schema(
                this.jsonSchema?.value,
                null,
                null,
            ),
        ),
    )
}

/**
 * Yields null without a schema value, whereas toAnalyticsData passes a missing value on as null.
 */
internal fun AnalyticsContext.toSearchAnalyticsQuery(): SearchAnalyticsQuery? {
    return this.jsonSchema?.value?.let {
        SearchAnalyticsQuery(
            this.jsonValues,
            it,
        )
    }
}
