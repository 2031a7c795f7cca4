package tracking;

import com.teldevo.shared.common.tracking.TrackingScreen;

import java.util.List;

public interface Tracker2 {
    /**
     * Tracks one named event tied to a screen. trackEvents takes a batch of user attributes instead.
     */
    void trackEvent(EventName eventName, TrackingScreen trackingScreen, TrackingEvent trackingEvent);

    void trackEvents(List<Attribute> attributes);

    void trackView(String userId);
}
