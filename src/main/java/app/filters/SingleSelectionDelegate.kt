/*
 * Renders a SortingValue as a list row with a label and a checkbox reflecting isActive, and passes
 * the row's Value to the callback when the checkbox becomes checked; diffing compares rows by
 * SortingValue equality and by Value.
 */
package app.filters

import app.databinding.SortingItemBinding
import app.lifecycle.R_layout
import app.adapter.DiffDelegate
import app.adapter.ViewDelegate
import com.teldevo.shared.common.model.Value

class SingleSelectionDelegate(
    private val onCheckedListener: (Value) -> Unit
) : ViewDelegate<SortingValue, SortingItemBinding>, DiffDelegate<SortingValue> {

    override val layoutId: Int = R_layout.single_selection_item

    override fun areItemsTheSame(oldItem: SortingValue, newItem: SortingValue): Boolean {
        // Uses full data-class equality, so a row whose isActive changes counts as a different
        // item.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SortingValue, newItem: SortingValue): Boolean {
        return oldItem.value == newItem.value
    }

    override fun bindBinding(binding: SortingItemBinding, item: SortingValue) {
        binding.setLabel(item.value.label)
        binding.setActive(item.isActive)
        // Only a change to checked calls back; unchecking is ignored, and the listener is attached
        // after setActive.
        binding.checkbox.setOnCheckedChangeListener { _, checked -> if (checked) onCheckedListener.invoke(item.value) }
    }

}
