package com.teldevo.ui.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A description's title and the first lines of its text; tapping it opens the whole text (the
 * listener gets the description shown).
 */
class DescriptionDetailsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    data class Description(val title: String, val text: String)

    private val title = TextView(context)
    private val text = TextView(context).apply {
        maxLines = PREVIEW_LINES
        ellipsize = TextUtils.TruncateAt.END
    }

    var description: Description? = null
        private set

    init {
        orientation = VERTICAL
        addView(title)
        addView(text)
    }

    fun bind(description: Description, onOpen: (Description) -> Unit) {
        this.description = description
        title.text = description.title
        text.text = description.text
        setOnClickListener { onOpen(description) }
    }

    private companion object {
        const val PREVIEW_LINES = 3
    }
}
