package bindings

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import com.teldevo.R
import databinding.ViewModelBinding
import viewmodel.DescriptionViewModel

/** The views of description_activity; the toolbar shows the view model's title and the text view its description. */
class ActivityDescriptionBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewModelBinding<DescriptionViewModel>(bindingComponent, root, 2) {

    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val description: TextView = root.findViewById<TextView>(R.id.description)!!

    /** The observed title (local id 0) and description (1). */
    override fun observed(viewModel: DescriptionViewModel) = listOf(viewModel.title, viewModel.description)

    override fun bind(viewModel: DescriptionViewModel) {
        toolbar.title = viewModel.title.get()
        description.text = viewModel.description.get()
    }
}
