package text

import androidx.core.text.HtmlCompat

/** A text with the simple HTML marks the app's texts use (bold, links, line breaks) as styled text. */
fun parseRichText(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
