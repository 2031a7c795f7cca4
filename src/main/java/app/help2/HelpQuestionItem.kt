/*
 * Parcelable pairing of a help step with the string resource used for its label.
 */
package app.help2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpQuestionItem(val step: HelpStep, val labelResId: Int) : Parcelable
