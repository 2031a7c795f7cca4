/*
 * Keeps a Lottie animation's playback progress across view state save and restore.
 * onSaveInstanceState wraps the parent's state and the current progress in a SavedState, and
 * onRestoreInstanceState unwraps it, restoring the parent first and then the progress.
 */
package com.teldevo.ui.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.lottie.LottieAnimationView

@StabilityInferred(parameters = 0)
class ProgressPersistingLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LottieAnimationView(context, attrs, defStyleAttr) {

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // A state not built by this class, null included, goes to the parent unchanged.
        if (parcelable !is SavedState) {
            super.onRestoreInstanceState(parcelable)
            return
        }
        // Progress is set after the parent restores its own state, so the saved value is the one
        // left in place.
        super.onRestoreInstanceState(parcelable.getSuperState())
        if (progress != parcelable.progress) {
            progress = parcelable.progress
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState: Parcelable? = super.onSaveInstanceState()
        return SavedState(superState, getProgress())
    }

    class SavedState(
        private val savedSuperState: Parcelable?,
        val progress: Float
    ) : View.BaseSavedState(savedSuperState) {

        override fun describeContents(): Int = 0

        // The super state is written as a nested parcelable, followed by the progress.
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(savedSuperState, flags)
            out.writeFloat(progress)
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                // Reads must follow the write order in writeToParcel: the nested parcelable first,
                // then the float.
                return SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }
}
