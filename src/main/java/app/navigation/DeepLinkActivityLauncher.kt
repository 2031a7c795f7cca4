/*
 * Opens MainActivity through its deep-link intent, passing the link as intent data and as a
 * "deeplinkData" extra; when deepLinkData is null, both are set to null.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import com.teldevo.ui.screens.main.MainActivity
import com.teldevo.shared.common.model.DeepLinkData
import destination.ActivityDestination

class DeepLinkActivityLauncher(
    private val deepLinkData: DeepLinkData?,
) : ActivityDestination() {

    override fun launch(activity: FragmentActivity) {
        val intent = MainActivity.newDeepLinkIntent(activity)
        intent.data = deepLinkData?.toUri()
        intent.putExtra("deeplinkData", deepLinkData?.toExtra())
        activity.startActivity(intent)
    }

    companion object
}
