package views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that stays hidden while its first content loads: the screen calls onLoadingFinished once
 * the first load is done and showItems to reveal the list.
 */
class StateRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    var isLoading = true
        private set

    init {
        visibility = INVISIBLE
    }

    fun onLoadingFinished() {
        isLoading = false
    }

    fun showItems() {
        if (!isLoading) visibility = VISIBLE
    }
}
