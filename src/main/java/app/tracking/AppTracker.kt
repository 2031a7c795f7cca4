/*
 * Builds one tracking pipeline and hands out event builders bound to it. From the outside in, the
 * pipeline is: SafeTrackingProvider, the session rules, ProviderChain.Builder.build,
 * TrackingProviderWrapper, LoggingTrackingProvider, PersistingTrackingProvider, and last
 * ProviderRegistry. The registry emits each event on eventSubject and then fans it out to every
 * registered provider. Every builder returned here holds trackingChain, so whatever it emits
 * passes through each layer. Providers added later through addProvider join the registry that the
 * chain already references, so the chain never needs rebuilding.
 */
package app.tracking

import logging.Logging
import storage.Storage
import performancetracking.PerformanceTracker
import errors.ErrorReporter
import com.teldevo.logging.AppErrorCategory
import com.teldevo.shared.common.tracking.TrackingScreen
import json.JsonCanonicalizer
import screens.ScreenIds
import io.reactivex.subjects.PublishSubject
import tracking.Attribute
import tracking.EventName
import tracking.EventParameter
import tracking.EventType
import tracking.Tracker
import tracking.Tracker2
import tracking.TrackingEvent

class AppTracker(storage: Storage, json: JsonCanonicalizer) : Tracker {

    private val providers: ProviderRegistry = ProviderRegistry()
    /**
     * Each event that reaches the registry is pushed here before any provider sees it; a
     * PublishSubject replays nothing, so only current subscribers receive it.
     */
    private val eventSubject: PublishSubject<Tracker.Event> = PublishSubject.create()
    private val trackingChain: Tracker2

    init {
        // SafeTrackingProvider sits outermost, so its try/catch covers exceptions thrown by any
        // inner layer's trackEvent, and screen ids are already assigned when the session rules see
        // an event.
        trackingChain = SafeTrackingProvider(
            SessionTrackingRules.decorate(
                ProviderChain.Builder.build(
                    TrackingProviderWrapper(
                        LoggingTrackingProvider(
                            PersistingTrackingProvider(providers, storage, json)
                        )
                    )
                )
            )
        )
    }

    /**
     * The user id travels as trackView through the whole chain and reaches each registered
     * provider's trackView.
     */
    override fun setUserId(userId: String) {
        trackingChain.trackView(userId)
    }

    override fun structured(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.STRUCTURED_EVENT, screen).withEventType(EventType.STRUCTURED)
    }

    override fun generic(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.GENERIC_EVENT, screen).withEventType(EventType.GENERIC)
    }

    override fun detailsOpen(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.DETAILS_OPEN_EVENT, screen).withEventType(EventType.DETAILS_OPEN)
    }

    override fun error(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.ERROR_EVENT, screen).withEventType(EventType.ERROR)
    }

    override fun conversion(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.CONVERSION_EVENT, screen).withEventType(EventType.CONVERSION)
    }

    override fun push(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.PUSH_EVENT, screen).withEventType(EventType.PUSH)
    }

    override fun search(screen: TrackingScreen): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.SEARCH_EVENT, screen).withEventType(EventType.SEARCH)
    }

    /**
     * Every shortcut above calls this and then sets the matching EventType; for example,
     * detailsOpen yields DETAILS_OPEN_EVENT with EventType.DETAILS_OPEN.
     */
    override fun createEvent(
        event: EventName,
        screen: TrackingScreen
    ): TrackingEvent.TrackingEventBuilder {
        return TrackingEvent.TrackingEventBuilder(trackingChain, event, screen)
    }

    override fun performanceTracker(): PerformanceTracker.PerformanceTrackerBuilder {
        return PerformanceTracker.PerformanceTrackerBuilder(trackingChain)
    }

    /**
     * Performance events carry no real screen (NOT_AVAILABLE) and differ only by the ACTION value
     * "start" or "stop".
     */
    override fun performanceStart(): TrackingEvent.TrackingEventBuilder {
        return performanceEvent().withParameter(EventParameter.ACTION, "start")
    }

    override fun performanceStop(): TrackingEvent.TrackingEventBuilder {
        return performanceEvent().withParameter(EventParameter.ACTION, "stop")
    }

    /**
     * A provider whose type is already registered is silently ignored.
     */
    override fun addProvider(trackingProvider: Tracker2) {
        providers.addProvider(trackingProvider)
    }

    private fun performanceEvent(): TrackingEvent.TrackingEventBuilder {
        return createEvent(EventName.PERFORMANCE_EVENT, TrackingScreen.NOT_AVAILABLE)
            .withEventType(EventType.PERFORMANCE)
    }

    /**
     * Declared inner so it can reach the outer eventSubject.
     */
    private inner class ProviderRegistry : Tracker2 {
        /**
         * LinkedHashSet keeps registration order, so providers receive calls in the order they
         * were added.
         */
        private val providerSet: MutableSet<Tracker2> = LinkedHashSet()

        override fun trackView(userId: String) {
            for (provider in providerSet) {
                provider.trackView(userId)
            }
        }

        /**
         * The subject emits before the loop, so subscribers get the event even if a provider
         * throws partway through.
         */
        override fun trackEvent(event: EventName, screen: TrackingScreen, params: TrackingEvent) {
            eventSubject.onNext(Tracker.Event(event, screen, params))
            for (provider in providerSet) {
                provider.trackEvent(event, screen, params)
            }
        }

        override fun trackEvents(attributes: List<Attribute>) {
            for (provider in providerSet) {
                provider.trackEvents(attributes)
            }
        }

        // Only one provider of each type is registered.
        fun addProvider(trackingProvider: Tracker2) {
            if (!hasProviderOfType(trackingProvider)) {
                providerSet.add(trackingProvider)
            }
        }

        /**
         * The isInstance check blocks a new provider when a registered one has the same class or a
         * superclass of it. If class A is registered, a B that extends A is rejected, but if B is
         * registered first, A is still added.
         */
        fun hasProviderOfType(trackingProvider: Tracker2): Boolean {
            for (provider in providerSet) {
                if (provider.javaClass.isInstance(trackingProvider)) {
                    return true
                }
            }
            return false
        }
    }

    private class LoggingTrackingProvider(private val delegate: Tracker2) : Tracker2 {
        override fun trackView(userId: String) {
            delegate.trackView(userId)
        }

        override fun trackEvent(event: EventName, screen: TrackingScreen, params: TrackingEvent) {
            // Logs event name, parameters and screen under the "Tracker" tag before passing the
            // event on.
            Logging.root.tag(LOG_TAG).info("%s: %s context = '%s'", event, params, screen)
            delegate.trackEvent(event, screen, params)
        }

        override fun trackEvents(attributes: List<Attribute>) {
            delegate.trackEvents(attributes)
        }

        companion object {
            internal const val LOG_TAG = "Tracker"
        }
    }

    private class SafeTrackingProvider(private val delegate: Tracker2) : Tracker2 {
        override fun trackView(userId: String) {
            delegate.trackView(userId)
        }

        /**
         * Only trackEvent is wrapped in try/catch; exceptions from trackView and trackEvents still
         * reach the caller.
         */
        override fun trackEvent(event: EventName, screen: TrackingScreen, params: TrackingEvent) {
            try {
                // A screen view starts a new screen id; events without one inherit the screen's.
                if (event == EventName.SCREEN_VIEW) {
                    screen.setScreenId(ScreenIds.create())
                }
                // Parameters that already carry a screen id keep it; otherwise they take the
                // screen's, which for SCREEN_VIEW is the id just created.
                if (params.getScreenId() == null) {
                    params.setScreenId(screen.getScreenId())
                }
                delegate.trackEvent(event, screen, params)
            } catch (e: Exception) {
                // The failure is reported with event, screen and parameters in the message and is
                // not rethrown, so the event is dropped and the caller carries on.
                ErrorReporter.report(
                    IllegalStateException("Event tracking failed: $event, $screen, $params", e),
                    AppErrorCategory.tracking()
                )
            }
        }

        override fun trackEvents(attributes: List<Attribute>) {
            delegate.trackEvents(attributes)
        }
    }
}
