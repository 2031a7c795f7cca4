package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.teldevo.R
import views.StateRecyclerView

/** The views of multi_wishlist_fragment; the layout binds no variables. */
class MultiWishlistFragmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val appBar: AppBarLayout = root.findViewById<AppBarLayout>(R.id.appBar)!!
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
    val recyclerView: StateRecyclerView = root.findViewById<StateRecyclerView>(R.id.recyclerView)!!

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun setVariable(variableId: Int, value: Any?) = false

    override fun executeBindings() {}

    override fun invalidateAll() {}

    override fun hasPendingBindings() = false
}
