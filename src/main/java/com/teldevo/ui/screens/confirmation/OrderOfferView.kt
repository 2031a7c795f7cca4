package com.teldevo.ui.screens.confirmation

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.teldevo.shared.common.model.orders.Order

/** The booked offer on the order confirmation: its title and, below it, the provider. */
class OrderOfferView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val provider = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(provider)
    }

    fun bind(order: Order) {
        title.text = order.offer?.title.orEmpty()
        provider.text = order.providerName.orEmpty()
    }
}

/** Shows the image at [url]; none leaves the view empty. */
fun ImageView.load(url: String?) {
    if (url.isNullOrEmpty()) setImageDrawable(null) else Glide.with(this).load(url).into(this)
}
