/*
 * Finds every view of one comparison column when the binding is constructed; any missing id throws
 * a NullPointerException. ViewsBinding gives it no variables or observed fields, so callers fill
 * the views from code. The three highlight rows are nested ItemHighlightBinding instances that
 * share the binding component.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingComponent
import com.teldevo.R
import com.teldevo.ui.screens.comparison.RatingsView

/** The views of item_comparison: one compared offer's column. */
class ItemComparisonBinding(bindingComponent: DataBindingComponent?, root: View) : ViewsBinding(bindingComponent, root) {
    val image: ImageView = root.findViewById(R.id.image)!!
    val occDelete: Button = root.findViewById(R.id.occDelete)!!
    val occWishlistButton: CheckBox = root.findViewById(R.id.occWishlistButton)!!
    val title: TextView = root.findViewById(R.id.title)!!
    val accommodationType: TextView = root.findViewById(R.id.accommodationType)!!
    val occRatings: RatingsView = root.findViewById(R.id.occRatings)!!
    val occNoReviews: TextView = root.findViewById(R.id.occNoReviews)!!
    val priceInfoView: ComposeView = root.findViewById(R.id.priceInfoView)!!
    val size: TextView = root.findViewById(R.id.size)!!
    val bedRooms: TextView = root.findViewById(R.id.bedRooms)!!
    val bathRooms: TextView = root.findViewById(R.id.bathRooms)!!
    val occupancy: TextView = root.findViewById(R.id.occupancy)!!
    val locationTextView: TextView = root.findViewById(R.id.locationTextView)!!
    val distanceToCenterTextView: TextView = root.findViewById(R.id.distanceToCenterTextView)!!
    /**
     * Each highlight binding gets the view with its own id as root and searches inside that view.
     * The three rows can therefore share inner ids without their lookups mixing.
     */
    val highlightOne = ItemHighlightBinding(bindingComponent, root.findViewById(R.id.highlightOne)!!)
    val highlightTwo = ItemHighlightBinding(bindingComponent, root.findViewById(R.id.highlightTwo)!!)
    val highlightThree = ItemHighlightBinding(bindingComponent, root.findViewById(R.id.highlightThree)!!)
    val occDetails: Button = root.findViewById(R.id.occDetails)!!

    companion object {
        /**
         * A binding made by inflate gets no binding component, and neither do its highlight rows.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemComparisonBinding(null, inflater.inflate(R.layout.item_comparison, parent, attachToParent))
    }
}
