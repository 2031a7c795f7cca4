/*
 * Binds the feedback card's views. inflate builds the layout, whose root must be a ViewFlipper.
 * The constructor then looks up the answer buttons and icons inside that root and throws if any id
 * is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.viewbinding.ViewBinding
import com.teldevo.R

/** The views of booking_feedback_view: the flipper of the feedback card's pages and their answer buttons. */
class BookingFeedbackViewBinding private constructor(@JvmField val viewFlipper: ViewFlipper) : ViewBinding {
    @JvmField val positiveButton: Button = viewFlipper.requireViewById(R.id.positive_button)
    @JvmField val positiveIcon: ImageView = viewFlipper.requireViewById(R.id.positive_icon)
    @JvmField val negativeButton: Button = viewFlipper.requireViewById(R.id.negative_button)
    @JvmField val negativeIcon: ImageView = viewFlipper.requireViewById(R.id.negative_icon)
    @JvmField val leaveReviewButton: Button = viewFlipper.requireViewById(R.id.leave_review_button)
    @JvmField val leaveFeedbackButton: Button = viewFlipper.requireViewById(R.id.leave_feedback_button)

    override fun getRoot(): View = viewFlipper

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BookingFeedbackViewBinding {
            // Inflated without attaching, so inflate returns the layout's own root rather than the
            // parent; the root is added to the parent afterwards only when asked.
            val root = inflater.inflate(R.layout.booking_feedback_view, parent, false)
            if (attachToParent) parent?.addView(root)
            // The cast throws if the layout's root is not a ViewFlipper.
            return BookingFeedbackViewBinding(root as ViewFlipper)
        }
    }
}
