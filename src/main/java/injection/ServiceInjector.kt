package injection

import com.teldevo.MainApplication
import com.teldevo.service.HtgFirebaseMessagingService

/** Hands the app's services to the services the system starts. */
object ServiceInjector {
    @JvmStatic
    fun inject(service: HtgFirebaseMessagingService) {
        val application = MainApplication.instance
        service.trackingProvidersInteractor = application.analyticsInitializer
        service.brazeInteractor = application.brazeInteractor
    }
}
