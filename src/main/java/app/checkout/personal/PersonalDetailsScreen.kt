/*
 * Navigation destination that shows PersonalDetailsFragment and takes a PathMatcher as its intent
 * factory.
 */
package app.checkout.personal

import com.teldevo.feature.checkout.personal.PersonalDetailsFragment
import navigation.FragmentDestination
import fragmentholder.PathMatcher

internal class PersonalDetailsScreen(
  override val fragmentHolderActivityIntentFactory: PathMatcher
) : FragmentDestination() {
  override val fragmentClass = PersonalDetailsFragment::class
}
