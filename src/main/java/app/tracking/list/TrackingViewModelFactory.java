package app.tracking.list;

import Ke.c_2;

import tf.a_2;

import tracking.Tracker;

/**
 * Builds a ScreenImpressionsTracker despite the class name. Each get() creates a new one from the
 * current tracker and delegate.
 */
public final class TrackingViewModelFactory implements c_2<ScreenImpressionsTracker> {
    private final a_2<Tracker> trackerProvider;
    private final a_2<ListTrackingDelegate> delegateProvider;

    public TrackingViewModelFactory(a_2<Tracker> trackerProvider, a_2<ListTrackingDelegate> delegateProvider) {
        this.trackerProvider = trackerProvider;
        this.delegateProvider = delegateProvider;
    }

    @Override
    public ScreenImpressionsTracker get() {
        return newInstance(trackerProvider.get(), delegateProvider.get());
    }

    public static TrackingViewModelFactory create(a_2<Tracker> trackerProvider, a_2<ListTrackingDelegate> delegateProvider) {
        return new TrackingViewModelFactory(trackerProvider, delegateProvider);
    }

    public static ScreenImpressionsTracker newInstance(Tracker trackerProvider, ListTrackingDelegate delegateProvider) {
        return new ScreenImpressionsTracker(trackerProvider, delegateProvider);
    }
}
