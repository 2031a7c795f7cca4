package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.teldevo.R
import com.teldevo.ui.screens.multiwishlist.MultiWishListViewModel
import views.StateRecyclerView

/** The views of multi_wishlist_fragment; the pull-to-refresh spinner shows the view model's isRefreshing. */
class MultiWishlistFragmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    val appBar: AppBarLayout = root.findViewById<AppBarLayout>(R.id.appBar)!!
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
    val recyclerView: StateRecyclerView = root.findViewById<StateRecyclerView>(R.id.recyclerView)!!

    private var viewModel: MultiWishListViewModel? = null

    private var dirty = true

    init {
        setRootTag(root)
    }

    /** A change of the observed isRefreshing field (local id 0) rebinds. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) return false
        dirty = true
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.viewModel) return false
        viewModel = value as MultiWishListViewModel?
        updateRegistration(0, viewModel?.isRefreshing)
        dirty = true
        requestRebind()
        return true
    }

    override fun executeBindings() {
        dirty = false
        viewModel?.let { swipeRefreshLayout.isRefreshing = it.isRefreshing.get() }
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
}
