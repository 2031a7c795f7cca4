/*
 * Shows a list of strings as plain, padded text rows in a RecyclerView. Calling setItems replaces
 * the whole list and redraws it.
 */
package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rows of an info group, one line each. */
class InfoItemsAdapter : RecyclerView.Adapter<InfoItemsAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<String> = emptyList()

    fun setItems(items: List<String>) {
        this.items = items
        /**
         * With no diff information, every visible row is rebound, even rows whose text did not
         * change.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // This is 8 dp in pixels, e.g. 16 px at density 2. Rows get that much padding above and
        // below, and twice as much at the sides.
        val padding = (8 * parent.resources.displayMetrics.density).toInt()
        return Holder(TextView(parent.context).apply { setPadding(padding * 2, padding, padding * 2, padding) })
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
    }
}
