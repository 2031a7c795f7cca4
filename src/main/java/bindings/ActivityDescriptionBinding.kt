package bindings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.teldevo.R
import databinding.BR
import viewmodel.DescriptionViewModel

/** The views of description_activity; the toolbar shows the view model's title and the text view its description. */
class ActivityDescriptionBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 2) {

    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val description: TextView = root.findViewById<TextView>(R.id.description)!!

    private var viewModel: DescriptionViewModel? = null

    private var dirty = true

    init {
        setRootTag(root)
    }

    /** A change of the observed title (local id 0) or description (1) rebinds. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..1) return false
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as DescriptionViewModel?
        updateRegistration(0, viewModel?.title)
        updateRegistration(1, viewModel?.description)
        dirty = true
        requestRebind()
        return true
    }

    override fun executeBindings() {
        dirty = false
        viewModel?.let {
            toolbar.title = it.title.get()
            description.text = it.description.get()
        }
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
}
