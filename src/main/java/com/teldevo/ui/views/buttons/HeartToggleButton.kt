package com.teldevo.ui.views.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton
import com.teldevo.R

/** The wish-list heart: checked while a list holds the offer, with a word for each state. */
class HeartToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatToggleButton(context, attrs) {
    init {
        textOn = context.getString(R.string.details_wishlist_saved)
        textOff = context.getString(R.string.details_wishlist_save)
        isChecked = false
    }
}
