/*
 * A card whose ViewFlipper steps to a different page after each choice. The positive button and
 * icon both lead to page 1 after 200 ms. The negative button and icon both lead to page 2 after
 * 200 ms. Leave review and leave feedback both lead to page 3 after 1000 ms. Each click first
 * calls its optional ClickCallback, set through the setters. A null callback is skipped, but the
 * page still flips.
 */
package com.teldevo.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import databinding.BookingFeedbackViewBinding;

public class BookingFeedbackView extends CardView {

    private ClickCallback positiveListener;
    private ClickCallback negativeListener;
    private ClickCallback leaveReviewListener;
    private ClickCallback leaveFeedbackListener;

    private final BookingFeedbackViewBinding binding;

    public BookingFeedbackView(Context c, AttributeSet attrs) {
        super(c, attrs);

        LayoutInflater inflater = LayoutInflater.from(c);

        // Passing true attaches the inflated layout directly into this card.
        binding = BookingFeedbackViewBinding.inflate(inflater, this, true);

        binding.positiveButton.setOnClickListener(this::onPositiveButtonClick);
        binding.positiveIcon.setOnClickListener(this::onPositiveIconClick);
        binding.negativeButton.setOnClickListener(this::onNegativeButtonClick);
        binding.negativeIcon.setOnClickListener(this::onNegativeIconClick);
        binding.leaveReviewButton.setOnClickListener(this::onLeaveReviewClick);
        binding.leaveFeedbackButton.setOnClickListener(this::onLeaveFeedbackClick);
    }

    private void onPositiveButtonClick(View view) {
        firePositive();
    }

    private void onPositiveIconClick(View view) {
        firePositive();
    }

    private void onNegativeButtonClick(View view) {
        fireNegative();
    }

    private void onNegativeIconClick(View view) {
        fireNegative();
    }

    private void onLeaveReviewClick(View view) {
        fireLeaveReview();
    }

    private void onLeaveFeedbackClick(View view) {
        fireLeaveFeedback();
    }

    /**
     * page is a child index of viewFlipper, so the layout must contain at least four children for
     * indexes 0 to 3.
     */
    private void showPage(int page) {
        binding.viewFlipper.setDisplayedChild(page);
    }

    private void fireNegative() {
        if (this.negativeListener != null) {
            this.negativeListener.onClick();
        }

        showPageDelayed(2, 200);
    }

    private void fireLeaveFeedback() {
        if (this.leaveFeedbackListener != null) {
            this.leaveFeedbackListener.onClick();
        }

        showPageDelayed(3, 1000);
    }

    private void fireLeaveReview() {
        if (this.leaveReviewListener != null) {
            this.leaveReviewListener.onClick();
        }

        showPageDelayed(3, 1000);
    }

    private void firePositive() {
        if (this.positiveListener != null) {
            this.positiveListener.onClick();
        }

        showPageDelayed(1, 200);
    }

    /**
     * The Handler is bound to the calling thread's looper, which is the main thread for click
     * events. The page change therefore runs on the UI thread after duration milliseconds. Each
     * click posts its own runnable, so two quick taps flip the page twice.
     */
    private void showPageDelayed(int page, int duration) {
        new Handler().postDelayed(
                () -> BookingFeedbackView.this.showPage(page),
                duration
        );
    }

    public void setLeaveFeedbackClickListener(ClickCallback leaveFeedbackListener) {
        this.leaveFeedbackListener = leaveFeedbackListener;
    }

    public void setLeaveReviewClickListener(ClickCallback leaveReviewListener) {
        this.leaveReviewListener = leaveReviewListener;
    }

    public void setNegativeClickListener(ClickCallback negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveClickListener(ClickCallback positiveListener) {
        this.positiveListener = positiveListener;
    }

    /**
     * The callback takes no View, so listeners cannot tell whether a button or an icon was tapped.
     */
    public interface ClickCallback {
        void onClick();
    }
}
