package session;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The signed-in user and the per-user flags the screens keep (dismissed cards and alerts), stored
 * in the app's settings. The sign-in service itself is outside the app: it reports here through
 * signIn, signOut and changeEmail.
 */
public class UserSession {
    public enum Event { SIGN_IN, SIGN_OUT, EMAIL_CHANGED }

    public enum Status { SIGNED_IN, SIGNED_OUT }

    private static final String KEY_EMAIL = "user_session_email";
    private static final String KEY_DISPLAY_NAME = "user_session_display_name";
    private static final String KEY_DISMISSED = "user_session_dismissed_";

    private final SharedPreferences preferences;
    private final BehaviorSubject<Event> events;
    private boolean detailsOpened;

    public UserSession(SharedPreferences preferences) {
        this.preferences = preferences;
        this.events = BehaviorSubject.createDefault(isLoggedIn() ? Event.SIGN_IN : Event.SIGN_OUT);
    }

    /** The latest event first (SIGN_OUT, or SIGN_IN or EMAIL_CHANGED while signed in), then every change. */
    public Observable<Event> observeEvents() {
        return events;
    }

    /** The same events as observeEvents(). */
    public Observable<Event> sessionEvents() {
        return events;
    }

    public Observable<Event> authEvents() {
        return events;
    }

    public Status getStatus() {
        return isLoggedIn() ? Status.SIGNED_IN : Status.SIGNED_OUT;
    }

    public boolean isLoggedIn() {
        return getEmail() != null;
    }

    public String getEmail() {
        return preferences.getString(KEY_EMAIL, null);
    }

    public String getDisplayName() {
        return preferences.getString(KEY_DISPLAY_NAME, null);
    }

    public String email() {
        return getEmail();
    }

    public String displayName() {
        return getDisplayName();
    }

    /** Sends SIGN_IN, then EMAIL_CHANGED for the signed-in account's e-mail and name. */
    public void signIn(String email, String displayName) {
        preferences.edit().putString(KEY_EMAIL, email).putString(KEY_DISPLAY_NAME, displayName).apply();
        events.onNext(Event.SIGN_IN);
        events.onNext(Event.EMAIL_CHANGED);
    }

    public void signOut() {
        preferences.edit().remove(KEY_EMAIL).remove(KEY_DISPLAY_NAME).apply();
        events.onNext(Event.SIGN_OUT);
    }

    public void changeEmail(String email) {
        preferences.edit().putString(KEY_EMAIL, email).apply();
        events.onNext(Event.EMAIL_CHANGED);
    }

    /** True once a details screen was opened in this app session (not stored). */
    public boolean isDetailsOpened() {
        return detailsOpened;
    }

    public void markDetailsOpened() {
        detailsOpened = true;
    }

    public void dismissSignUp() {
        dismiss("sign_up");
    }

    public void dismissEarthWeek() {
        dismiss("earth_week");
    }

    public void dismissVersionUpdate() {
        dismiss("version_update");
    }

    public void dismissPropertyReview(String orderId) {
        dismiss("property_review_" + orderId);
    }

    public void dismissBookingCard(String orderId) {
        dismiss("booking_card_" + orderId);
    }

    public void dismissNotificationAlert() {
        dismiss("notification_alert");
    }

    public boolean isNotificationAlertDismissed() {
        return isDismissed("notification_alert");
    }

    public boolean isDismissed(String name) {
        return preferences.getBoolean(KEY_DISMISSED + name, false);
    }

    private void dismiss(String name) {
        preferences.edit().putBoolean(KEY_DISMISSED + name, true).apply();
    }
}
