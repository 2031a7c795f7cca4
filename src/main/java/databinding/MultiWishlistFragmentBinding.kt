/*
 * Binds the wishlist screen. It passes 1 to ViewModelBinding, so only isRefreshing is observed,
 * under local id 0. Each change of that field rebinds and starts or stops the pull-to-refresh
 * spinner. The other views are found at construction for callers to use.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.teldevo.R
import com.teldevo.ui.screens.multiwishlist.MultiWishListViewModel
import views.StateRecyclerView

/** The views of multi_wishlist_fragment; the pull-to-refresh spinner shows the view model's isRefreshing. */
class MultiWishlistFragmentBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewModelBinding<MultiWishListViewModel>(bindingComponent, root, 1) {

    val appBar: AppBarLayout = root.findViewById<AppBarLayout>(R.id.appBar)!!
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
    val recyclerView: StateRecyclerView = root.findViewById<StateRecyclerView>(R.id.recyclerView)!!

    /** The observed isRefreshing field (local id 0). */
    override fun observed(viewModel: MultiWishListViewModel) = listOf(viewModel.isRefreshing)

    override fun bind(viewModel: MultiWishListViewModel) {
        // Runs on every rebind, including the first one after the model is set, so the spinner
        // follows each change of isRefreshing.
        swipeRefreshLayout.isRefreshing = viewModel.isRefreshing.get()
    }
}
