package wk

import android.content.Context
import app.R
import com.teldevo.ui.screens.profile.account.deletion.survey.DeletionReason

/**
 * The reasons the deletion survey offers (res/values/strings_people.xml), none selected; the
 * last one, "other", asks for the user's own words.
 */
class DeletionReasonsProvider(private val context: Context) {
    fun getReasons(): List<DeletionReason> {
        val reasons = context.resources.getStringArray(R.array.account_deletion_reasons)
        return reasons.mapIndexed { index, reason -> DeletionReason(false, reason, hasInput = index == reasons.lastIndex) }
    }
}
