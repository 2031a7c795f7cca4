/*
 * Describes the state of the child-age filter: which option values are active among the available
 * options, along with a name, a label and an active flag.
 */
package com.teldevo.model.search.filter.wellKnown.children

import com.teldevo.model.search.filter.wellKnown.FilterDetailsElement
import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
data class ChildrenAgesFilterDetails(
    val label: String,
    val activeOptionValues: List<Int>,
    val availableOptions: List<ChildAgeOption>,
    override val name: String,
    override val isActive: Boolean,
) : FilterDetailsElement {

    init {
        // Duplicates collapse here, so active [3, 3] against options {3, 5} passes, and an empty
        // list always passes.
        val active = activeOptionValues.toSet()

        // Every active value must be one of the available options
        require(active.intersect(availableOptions.map { it.value }) == active)
        ModelRegistry.register(this)
    }
}
