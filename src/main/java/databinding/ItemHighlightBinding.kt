package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.teldevo.R
import com.teldevo.ui.views.IconView

/** The views of item_highlight: one highlight row of a compared offer, its icon and text. */
class ItemHighlightBinding(bindingComponent: DataBindingComponent?, root: View) : ViewsBinding(bindingComponent, root) {
    val hiIcon: IconView = root.findViewById(R.id.hiIcon)!!
    val textView: TextView = root.findViewById(R.id.textView)!!
}
