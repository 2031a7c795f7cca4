package base

import androidx.fragment.app.Fragment

/** One step of a multi-step screen; its view model says whether the user may leave it. */
abstract class StepFragment : Fragment() {

    interface StepViewModel {
        /** True while the step holds changes that leaving would lose. */
        fun hasUnsavedChanges(): Boolean

        /** True when the step handles back itself (going to its previous state). */
        fun canGoBack(): Boolean
    }

    abstract fun getViewModel(): StepViewModel
}
