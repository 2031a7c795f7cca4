// Stand-in for the Firebase Performance Monitoring SDK, a service that can't be had here: one
// instance per process, handed to the tracking provider that reports to it.
package perfsdk

class PerformanceSdk private constructor() {
    companion object {
        private val instance = PerformanceSdk()

        @JvmStatic
        fun getInstance(): PerformanceSdk = instance
    }
}
