/*
 * Shows cost rows in a RecyclerView. submitItems replaces the held list and redraws everything
 * through the inner adapter. The adapter builds each row in code as a horizontal LinearLayout: the
 * label takes the spare width and the price sits at the end. Binding sets bold for header and
 * total types and normal for all others, and it sets both ways each time because rows are reused.
 */
package costs

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teldevo.ui.screens.costs.items.CostItem

/** The rows of a cost list: the label with its price at the end, headers and totals in bold. */
class CostItemsAdapter {
    /**
     * The list the adapter reads from; only submitItems changes it.
     */
    private val items = mutableListOf<CostItem>()
    private val adapter = Adapter()

    fun recyclerAdapter(): RecyclerView.Adapter<*> = adapter

    /**
     * Clears and refills the list in place, then redraws every row, because no diff is computed.
     */
    @Suppress("NotifyDataSetChanged")
    fun submitItems(newItems: List<CostItem>) {
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

    private class Row(val layout: LinearLayout, val text: TextView, val price: TextView) : RecyclerView.ViewHolder(layout)

    private inner class Adapter : RecyclerView.Adapter<Row>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val text = TextView(parent.context)
            val price = TextView(parent.context).apply { gravity = Gravity.END }
            val layout = LinearLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // A width of 0 with weight 1 gives the label all the width the price leaves, which
                // pushes the price to the end.
                addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(price)
            }
            return Row(layout, text, price)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            val bold = item.itemType in setOf(CostItem.ItemType.HEADER, CostItem.ItemType.HEADER_TOTAL_PRICE, CostItem.ItemType.TOTAL_PRICE)
            holder.text.text = item.text
            // A null price shows as empty text, so a reused row never keeps an earlier row's
            // price.
            holder.price.text = item.price.orEmpty()
            holder.text.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
            holder.price.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        }
    }
}
