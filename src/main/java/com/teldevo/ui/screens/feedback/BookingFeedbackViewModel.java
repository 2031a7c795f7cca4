/*
 * Holds the feedback form state: email, message, the last send error and a sending flag, all
 * observed by BookingFeedbackActivity. The constructor subscribes to the repository's initialize,
 * and a failure there is only reported to error tracking. submit sends the email and message
 * through the repository and handles the result on the main thread. On success it clears sending
 * and tracks the event. On failure it reports the error, stores it, then clears sending.
 */
package com.teldevo.ui.screens.feedback;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.teldevo.shared.common.errors.exceptions.CategorizedException;
import com.teldevo.shared.common.tracking.TrackingScreen;

import tracking.TrackedScreen;
import tracking.Tracker;

import base.MainViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import errortracking.ErrorTracking;

import repository.FeedbackRepository;

@TrackedScreen(TrackingScreen.FEEDBACK)
public class BookingFeedbackViewModel extends MainViewModel {

    public final ObservableField<String> email;
    public final ObservableField<String> message;
    public final ObservableField<Throwable> error;
    public final ObservableBoolean sending;

    private final FeedbackRepository repository;

    BookingFeedbackViewModel(Tracker tracker, FeedbackRepository repository, String email) {
        super(tracker);
        this.email = new ObservableField<>(email);
        this.message = new ObservableField<>();
        this.error = new ObservableField<>();
        this.sending = new ObservableBoolean(false);

        this.repository = repository;
        // Initialization starts as soon as the view model exists. Its result only matters on
        // failure, when it is reported with the "orders" feature tag.
        this.subscribeToRepository();
    }

    private void subscribeToRepository() {
        this.repository
                .initialize()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BookingFeedbackViewModel::onCompleted,
                        BookingFeedbackViewModel::reportError
                );
    }

    /**
     * A null field becomes an empty string, so sendFeedback never gets null from here.
     */
    private String getEmail() {
        return this.email.get() != null ? this.email.get() : "";
    }

    private String getMessage() {
        return this.message.get() != null ? this.message.get() : "";
    }

    private static void onCompleted() {
        //dummy
    }

    private static void reportError(Throwable throwable) {
        CategorizedException.warningBuilder(throwable)
                .tags(ErrorTracking.forFeature("orders"))
                .report();
    }

    private void onSent() {
        this.sending.set(false);
        getTracking().events().event("feedback", "sent").send();
    }

    /**
     * The error must be set before sending is cleared, because the activity reads error when
     * sending changes and closes if it is null.
     */
    private void onSendFailed(Throwable e) {
        CategorizedException.warningBuilder(e)
                .tags(ErrorTracking.forFeature("orders"))
                .report();
        this.error.set(e);
        this.sending.set(false);
    }

    public void submit() {
        // Clearing the old error first means a successful retry can still close the screen. A
        // leftover error would block it.
        error.set(null);
        sending.set(true);
        repository
                .sendFeedback(this.getEmail(), this.getMessage())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSent, this::onSendFailed);

        // send_tap is tracked as soon as the send is started, whatever its outcome.
        getTracking().events().event("feedback", "send_tap").send();
    }

    void onSendClicked() {
        this.submit();
    }

    @Override
    public boolean usesDefaultHandling() {
        return false;
    }

    /**
     * close_tap is tracked before the base class handles the close.
     */
    @Override
    public boolean onClose() {
        getTracking().events().event("feedback", "close_tap")
            .send();

        return super.onClose();
    }
}
