package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Inflates and binds the rows of one item type. */
interface AdapterDelegate<T, B : ViewBinding> {
    fun inflate(parent: ViewGroup): B

    fun onBind(binding: B, item: T, position: Int)
}

/** Tells which items are the same row and when a row's content changed. */
interface DiffDelegate<T> {
    fun isSameItem(oldItem: T, newItem: T): Boolean

    fun isSameContent(oldItem: T, newItem: T): Boolean
}

/** A list adapter whose rows [delegate] inflates, binds and diffs. */
class DelegateAdapter<T : Any, B : ViewBinding, D>(private val delegate: D) :
    ListAdapter<T, DelegateAdapter.Holder<B>>(diffCallback(delegate)) where D : AdapterDelegate<T, B>, D : DiffDelegate<T> {

    class Holder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(delegate.inflate(parent))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = delegate.onBind(holder.binding, getItem(position), position)
}

private fun <T : Any> diffCallback(delegate: DiffDelegate<T>) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = delegate.isSameItem(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T) = delegate.isSameContent(oldItem, newItem)
}
