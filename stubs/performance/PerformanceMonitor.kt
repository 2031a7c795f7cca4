// Stand-in for the performance-monitoring SDK's monitor (screen and trace timings sent to a
// service that can't be had here). The screens that take one call nothing on it.
package performance

class PerformanceMonitor
