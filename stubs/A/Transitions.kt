// Stands in for Coil's crossfade transition (coil.transition.CrossfadeTransition) under the renamed package `A`.
package A

import coil.transition.CrossfadeTransition

/** CrossfadeTransition. */
object a_2 {
    fun a_3(): CrossfadeTransition.Factory = CrossfadeTransition.Factory()
}
