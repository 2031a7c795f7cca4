/*
 * Lets the user send feedback with an optional email filled in from the intent. The view model
 * does the sending, and this activity reacts to two of its fields until destroy. Each error shows
 * a snackbar whose action retries the send. When sending turns false with no error, the screen
 * closes.
 */
package com.teldevo.ui.screens.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import databinding.BookingFeedbackActivityBinding;

import com.teldevo.ui.views.Snackbars;

import base.BaseActivity;
import base.BaseViewModel;

import design.DrawableIds;

import layout.ViewInsets;

import lifecycle.LifecycleEvent;

import observables.FieldObservables;

import app.LayoutIds;

import errors.ErrorMessages;

import insets.SystemInsets;

import repository.FeedbackRepository;

public class BookingFeedbackActivity extends BaseActivity {

    private static final String EXTRA_PREDEFINED_EMAIL = "predefined_email";

    FeedbackRepository repository;

    public static Intent createIntent(Context context, String email) {
        final Intent i = new Intent(context, BookingFeedbackActivity.class);
        i.putExtra(EXTRA_PREDEFINED_EMAIL, email);
        return i;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.booking_feedback_activity;
    }

    @Override
    protected BookingFeedbackViewModel createViewModel(Bundle savedInstanceState) {
        return new BookingFeedbackViewModel(
            tracker,
            repository,
            getIntent().getStringExtra(EXTRA_PREDEFINED_EMAIL)
        );
    }

    @Override
    protected void onBindingCreated(ViewDataBinding binding, BaseViewModel viewModel) {
        bindViews((BookingFeedbackActivityBinding) binding, (BookingFeedbackViewModel) viewModel);
    }

    protected void bindViews(BookingFeedbackActivityBinding binding, BookingFeedbackViewModel viewModel) {
        SystemInsets.observe(
            binding.getRoot(),
            (topInset, bottomInset) -> applyInsets(binding, topInset, bottomInset)
        );
        setupToolbar(binding.toolbar, true, true, false, DrawableIds.ic_close_24dp);

        // With an email already present, focus jumps to the message field so the user can type
        // straight away.
        if (!TextUtils.isEmpty(viewModel.email.get())) {
            binding.messageInput.requestFocus();
        }

        FieldObservables
            .ofField(viewModel.error)
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .subscribe(this::showError);

        // skip(1) drops the first emitted value. Without it, a first value of false with no error
        // would make onSendingChanged finish the screen as soon as it binds.
        FieldObservables
            .ofBoolean(viewModel.sending)
            .compose(this.bindUntilEvent(LifecycleEvent.DESTROY))
            .skip(1)
            .subscribe(sending -> BookingFeedbackActivity.this.onSendingChanged(viewModel, sending));
    }

    /**
     * The snackbar action calls onSendClicked, which submits again with the current email and
     * message.
     */
    private void showError(Throwable throwable) {
        Snackbars.make(
                ((BookingFeedbackActivityBinding) getBinding()).getRoot(),
                ErrorMessages.getMessage(this, throwable),
                BookingFeedbackActivity.this::onSendClicked
        ).show();
    }

    private void onSendClicked(View view) {
        ((BookingFeedbackViewModel) getViewModel()).onSendClicked();
    }

    /**
     * Closing depends on the order in BookingFeedbackViewModel.onSendFailed, which sets the error
     * before clearing sending. A failed send therefore never finishes the screen, and only a
     * successful one does.
     */
    private void onSendingChanged(BookingFeedbackViewModel viewModel, Boolean sending) {
        if (viewModel.error.get() == null && !sending) {
            finish();
        }
    }

    private static void applyInsets(BookingFeedbackActivityBinding binding, int topSystemInset, int bottomSystemInset) {
        ViewInsets.applyTopInset(binding.toolbar, topSystemInset);
        ViewInsets.applyBottomInset(binding.content, bottomSystemInset);
    }
}
