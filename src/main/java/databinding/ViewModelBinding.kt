package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding

/**
 * A layout's binding to its `viewModel` variable: it observes the [observedCount] fields that
 * [observed] names (by local id, in order), and a change of one of them binds the views again.
 */
abstract class ViewModelBinding<VM : Any>(
    bindingComponent: DataBindingComponent?,
    root: View,
    private val observedCount: Int,
) : ViewDataBinding(bindingComponent, root, observedCount) {

    private var viewModel: VM? = null

    private var dirty = true

    init {
        setRootTag(root)
    }

    /** The view model's observed fields, by local id. */
    protected abstract fun observed(viewModel: VM): List<Observable?>

    /** Sets the views from the view model. */
    protected abstract fun bind(viewModel: VM)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0 until observedCount) return false
        dirty = true
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as VM?
        val fields = viewModel?.let(::observed)
        for (id in 0 until observedCount) updateRegistration(id, fields?.get(id))
        dirty = true
        requestRebind()
        return true
    }

    override fun executeBindings() {
        dirty = false
        viewModel?.let(::bind)
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
}
