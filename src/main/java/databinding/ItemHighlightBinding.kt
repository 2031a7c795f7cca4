package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.teldevo.R
import com.teldevo.ui.views.IconView

/** The views of item_highlight: one highlight row of a compared offer, its icon and text. */
class ItemHighlightBinding(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 0) {
    val hiIcon: IconView = root.findViewById(R.id.hiIcon)!!
    val textView: TextView = root.findViewById(R.id.textView)!!

    init {
        setRootTag(root)
    }

    // The rows are filled from code: no variables, no observed fields.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() = Unit

    override fun invalidateAll() = Unit

    override fun hasPendingBindings() = false
}
