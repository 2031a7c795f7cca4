package tracking;

import com.teldevo.shared.common.model.AnalyticsData;
import com.teldevo.shared.common.search.SearchParams;
import com.teldevo.shared.common.search.SearchParamsKt;
import com.teldevo.shared.common.tracking.TrackingScreen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of one tracking event: its type, its named parameters (keyed by the
 * EventParameter wire value or by a plain name), the screen id and the session id.
 */
public class TrackingEvent {
    private final Map<String, Object> parameters = new LinkedHashMap<>();
    private final List<TrackingContext> contexts = new ArrayList<>();
    private EventType eventType = EventType.UNDEFINED;
    private String screenId;
    private String sessionId;

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    /** The parameter's value as text, or null when it was never set. */
    public String getParameter(EventParameter parameter) {
        Object value = parameters.get(parameter.getValue());
        return value == null ? null : value.toString();
    }

    /** The live map: writing into it adds parameters to this event. */
    public Map<String, Object> getParameters() {
        return parameters;
    }

    /** The contexts sent with the event, in the order they were added. */
    public List<TrackingContext> getContexts() {
        return contexts;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "TrackingEvent{type=" + eventType.getValue() + ", parameters=" + parameters
                + ", contexts=" + contexts.size() + ", screenId=" + screenId + ", sessionId=" + sessionId + "}";
    }

    /** An event being built, under the name the booking screens take it by. */
    public abstract static class Builder {
        public abstract Builder addParameters(Map<String, ?> values);

        public abstract void send();

        public void track() { send(); }
    }

    /**
     * Builds one event for a screen and sends it down the tracker chain it was created with.
     */
    public static class TrackingEventBuilder extends Builder {
        private final Tracker2 tracker;
        private final EventName eventName;
        private final TrackingScreen screen;
        private final TrackingEvent event = new TrackingEvent();

        public TrackingEventBuilder(Tracker2 tracker, EventName eventName, TrackingScreen screen) {
            this.tracker = tracker;
            this.eventName = eventName;
            this.screen = screen;
        }

        public TrackingEventBuilder withEventType(EventType eventType) {
            event.setEventType(eventType);
            return this;
        }

        /** A null value leaves the parameter out. */
        public TrackingEventBuilder withParameter(EventParameter parameter, Object value) {
            return withParameter(parameter.getValue(), value);
        }

        public TrackingEventBuilder withParameter(String name, Object value) {
            if (value != null) {
                event.getParameters().put(name, value);
            }
            return this;
        }

        @Override
        public TrackingEventBuilder addParameters(Map<String, ?> values) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                withParameter(entry.getKey(), entry.getValue());
            }
            return this;
        }

        /** Structured event fields; a null label is left out. */
        public TrackingEventBuilder withEvent(String category, String action, String label) {
            return withParameter(EventParameter.CATEGORY, category)
                    .withParameter(EventParameter.ACTION, action)
                    .withParameter(EventParameter.LABEL, label);
        }

        /** Structured event fields with a value; null fields are left out. */
        public TrackingEventBuilder setFields(String category, String action, String label, Object value) {
            return withEvent(category, action, label).withParameter(EventParameter.VALUE, value);
        }

        public TrackingEventBuilder withCategoryAndAction(String category, String action) {
            return withEvent(category, action, null);
        }

        /** How an offer was opened: from where, and the kind of click-out. */
        public TrackingEventBuilder openType(Object source, Object clickoutType) {
            return withParameter(EventParameter.SOURCE_GROUP, source).withParameter("clickoutType", clickoutType);
        }

        public TrackingEventBuilder withOfferId(String offerId) {
            return withParameter("offerId", offerId);
        }

        public TrackingEventBuilder offerId(String offerId) {
            return withOfferId(offerId);
        }

        /** The search's analytics values; null data is left out. */
        public TrackingEventBuilder analyticsData(AnalyticsData data) {
            return withParameter("analyticsData", data == null ? null : data.getSearch().getValues());
        }

        /** The search's parameters as exported; null params are left out. */
        public TrackingEventBuilder searchParams(SearchParams params) {
            return withParameter("searchParams", params == null ? null : SearchParamsKt.toExportMap(params));
        }

        public TrackingEventBuilder contentType(String contentType) {
            return withParameter("contentType", contentType);
        }

        public TrackingEventBuilder withParams(Map<String, ?> values) {
            return addParameters(values);
        }

        /** A null context is left out. */
        public TrackingEventBuilder addContext(TrackingContext context) {
            if (context != null) {
                event.getContexts().add(context);
            }
            return this;
        }

        /** Adds the tracking contexts among the given items; null items are left out. */
        public TrackingEventBuilder addContexts(List<?> contexts) {
            for (Object context : contexts) {
                if (context instanceof TrackingContext) {
                    addContext((TrackingContext) context);
                }
            }
            return this;
        }

        public TrackingEventBuilder withScreenId(String screenId) {
            event.setScreenId(screenId);
            return this;
        }

        public TrackingScreen getScreen() {
            return screen;
        }

        public Tracker2 getTracker() {
            return tracker;
        }

        public TrackingEvent build() {
            return event;
        }

        @Override
        public void send() {
            tracker.trackEvent(eventName, screen, event);
        }

        public void track() {
            send();
        }
    }
}
