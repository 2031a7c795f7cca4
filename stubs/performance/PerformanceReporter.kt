// Stand-in for the performance-reporting SDK's reporter (frame and start-up metrics sent to a
// service that can't be had here). It measures nothing; it keeps the consumer it was built for.
package performance

import reports.PerformanceReportConsumer

class PerformanceReporter internal constructor(val consumer: PerformanceReportConsumer)

class PerformanceReporterBuilder {
    fun build(consumer: PerformanceReportConsumer): PerformanceReporter = PerformanceReporter(consumer)
}
