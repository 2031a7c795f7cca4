package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.teldevo.R
import com.teldevo.ui.screens.details.screens.InfoGroupViewModel

/** The views of infogroup_activity; the toolbar shows the group's title and the text view its text. */
class InfogroupActivityBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 2) {

    @JvmField
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!

    @JvmField
    val content: LinearLayout = root.findViewById(R.id.content)!!

    @JvmField
    val text: TextView = root.findViewById(R.id.text)!!

    @JvmField
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!

    private var viewModel: InfoGroupViewModel? = null

    private var dirty = true

    init {
        setRootTag(root)
    }

    /** A change of the observed title (local id 0) or text (1) rebinds. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId !in 0..1) return false
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as InfoGroupViewModel?
        updateRegistration(0, viewModel?.title)
        updateRegistration(1, viewModel?.text)
        dirty = true
        requestRebind()
        return true
    }

    override fun executeBindings() {
        dirty = false
        viewModel?.let {
            toolbar.title = it.title.get()
            text.text = it.text.get()
            text.visibility = if (it.text.get().isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
}
