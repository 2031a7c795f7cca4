/*
 * Navigation destination that opens SurveyFragment, using the PathMatcher passed to its
 * constructor as the intent factory.
 */
package app.profile.survey

import com.teldevo.feature.profile.settings.deleteaccount.survey.SurveyFragment
import kotlin.reflect.KClass
import navigation.BaseDestination
import routing.PathMatcher

internal class SurveyDestination(
    fragmentHolderActivityIntentFactory: PathMatcher,
) : BaseDestination() {
    override val intentFactory: PathMatcher = fragmentHolderActivityIntentFactory
    override val fragmentClass: KClass<*> = SurveyFragment::class
}
