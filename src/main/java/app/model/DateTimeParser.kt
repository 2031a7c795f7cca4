/*
 * Converts an ISO-8601 date-time with an offset into epoch milliseconds. Any failure becomes a
 * PlatformError with code invalidFormat that keeps the original cause.
 */
package app.model

import com.teldevo.sdk.model.platform.PlatformError
import java.time.OffsetDateTime

class DateTimeParser {
    fun parseEpochMillis(dateTime: String): Long = try {
        val offset = OffsetDateTime.parse(dateTime)
        offset.toInstant().toEpochMilli()
    } catch (thr: Throwable) {
        throw PlatformError(AnalyticsErrorCode.invalidFormat(), "Can not convert $dateTime into epoch ms", thr)
    }
}
