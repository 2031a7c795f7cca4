/*
 * Reports one error through ErrorReporter.report and one warning through the report extension with
 * PathMatcher.WARNING. It then reads both back from Robolectric's ShadowLog under the
 * "ErrorReport" tag and checks each entry's Android log level and the start of its message.
 */
package errors

import android.app.Application
import android.util.Log
import app.errors.PathMatcher
import com.teldevo.logging.AppErrorCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import app.errors.report as reportAt

/** Reported errors reach the log at their level, tagged with their category and subcategory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorReporterTest {

    @Test
    fun reportsAreLoggedByLevelUnderTheirCategory() {
        // Clearing first means that entries from earlier tests can't take the two slots the
        // destructuring below reads.
        ShadowLog.clear()
        ErrorReporter.report(IllegalStateException("Event tracking failed"), AppErrorCategory.tracking())
        IllegalArgumentException("Unsupported filter").reportAt(AppErrorCategory.filters(), PathMatcher.WARNING)

        // The destructuring takes entries in logging order, so the error must be reported before
        // the warning.
        val (error, warning) = ShadowLog.getLogsForTag("ErrorReport")
        assertEquals(Log.ERROR, error.type)
        // Only the prefix is checked, so anything written after the message text is left open.
        assertTrue(error.msg, error.msg.startsWith("[ERROR][APP, TRACKING] - Event tracking failed"))
        assertEquals(Log.WARN, warning.type)
        assertTrue(warning.msg, warning.msg.startsWith("[WARNING][APP, FILTERS] - Unsupported filter"))
    }
}
