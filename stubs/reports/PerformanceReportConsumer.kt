// Stands in for the performance-reporting SDK's consumer type (what the app implements to receive
// its reports); the SDK can't be had here, so no report ever arrives.
package reports

interface PerformanceReportConsumer
