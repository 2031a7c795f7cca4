/*
 * Binds the info group screen. It passes 2 to ViewModelBinding, so the title and text fields are
 * observed under local ids 0 and 1. Each rebind copies them into the toolbar and the text view.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.teldevo.R
import com.teldevo.ui.screens.details.screens.InfoGroupViewModel

/** The views of infogroup_activity; the toolbar shows the group's title and the text view its text. */
class InfogroupActivityBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewModelBinding<InfoGroupViewModel>(bindingComponent, root, 2) {

    /**
     * findViewById followed by !! throws a NullPointerException when the binding is constructed if
     * the id is missing.
     */
    @JvmField
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!

    @JvmField
    val content: LinearLayout = root.findViewById(R.id.content)!!

    @JvmField
    val text: TextView = root.findViewById(R.id.text)!!

    @JvmField
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!

    /** The observed title (local id 0) and text (1). */
    override fun observed(viewModel: InfoGroupViewModel) = listOf(viewModel.title, viewModel.text)

    override fun bind(viewModel: InfoGroupViewModel) {
        toolbar.title = viewModel.title.get()
        text.text = viewModel.text.get()
        // Null or empty text hides the view with GONE, so it takes no space in the layout.
        text.visibility = if (viewModel.text.get().isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
