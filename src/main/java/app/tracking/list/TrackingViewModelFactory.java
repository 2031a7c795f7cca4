/*
 * Builds a ScreenImpressionsTracker from a Tracker and a ListTrackingDelegate. get resolves both
 * providers on each call and hands the results to newInstance, so every call yields a separate
 * tracker object. create only stores the providers, and nothing is resolved until get runs.
 */
package app.tracking.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import tracking.Tracker;

public final class TrackingViewModelFactory implements Factory<ScreenImpressionsTracker> {
    private final Provider<Tracker> trackerProvider;
    private final Provider<ListTrackingDelegate> delegateProvider;

    public TrackingViewModelFactory(Provider<Tracker> trackerProvider, Provider<ListTrackingDelegate> delegateProvider) {
        this.trackerProvider = trackerProvider;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public ScreenImpressionsTracker get() {
        return newInstance(trackerProvider.get(), delegateProvider.get());
    }

    public static TrackingViewModelFactory create(Provider<Tracker> trackerProvider, Provider<ListTrackingDelegate> delegateProvider) {
        return new TrackingViewModelFactory(trackerProvider, delegateProvider);
    }

    public static ScreenImpressionsTracker newInstance(Tracker trackerProvider, ListTrackingDelegate delegateProvider) {
        return new ScreenImpressionsTracker(trackerProvider, delegateProvider);
    }
}
