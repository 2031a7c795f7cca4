package detailsdata

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import com.teldevo.R
import com.teldevo.ui.screens.details.DetailsBaseViewModel

/** The details screen's labels from the app's strings. */
class DetailsLabelProvider(private val context: Context) {
    val cancellationPolicyTitle: String get() = context.getString(R.string.details_cancellation_policy)
}

/** Saves the details screen's ui state (gallery position, open event sent) and puts it back on a recreated screen. */
class DetailsStateHelper {
    fun save(bundle: Bundle, listManager: DetailsListManager, state: DetailsBaseViewModel.State) {
        bundle.putParcelable(KEY_STATE, state)
    }

    fun restore(bundle: Bundle, viewModel: DetailsBaseViewModel) {
        BundleCompat.getParcelable(bundle, KEY_STATE, DetailsBaseViewModel.State::class.java)?.let { viewModel._uiState.value = it }
    }

    private companion object {
        const val KEY_STATE = "details_ui_state"
    }
}
