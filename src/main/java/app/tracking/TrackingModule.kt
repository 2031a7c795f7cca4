/*
 * Companion factory functions that create a frame metrics aggregator, a performance reporter built
 * for a given consumer, and a Tracker that has a Firebase performance provider added.
 */
package app.tracking

import androidx.core.app.FrameMetricsAggregator
import perfsdk.PerformanceSdk
import tracking.Tracker
import performance.PerformanceReporter
import performance.PerformanceReporterBuilder
import firebase.FirebasePerformanceProvider
import reports.PerformanceReportConsumer

abstract class TrackingModule {

    companion object {
        fun createFrameMetricsAggregator(): FrameMetricsAggregator {
            return FrameMetricsAggregator()
        }

        fun createPerformanceReporter(
            appPerformanceReportConsumer: PerformanceReportConsumer
        ): PerformanceReporter {
            // A new builder is used on each call, so each call yields a separate reporter.
            return PerformanceReporterBuilder().build(appPerformanceReportConsumer)
        }

        /**
         * Returns the same AppTracker that was passed in. A second call adds nothing, because the
         * registry keeps only one provider of each type.
         */
        fun createFirebaseTracker(tracker: AppTracker): Tracker {
            val performance = PerformanceSdk.getInstance()
            tracker.addProvider(FirebasePerformanceProvider(performance))
            return tracker
        }
    }
}
