package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import com.teldevo.ui.theme.foundation.FontVariation

/**
 * This text with every occurrence of [placeholder] replaced by [part], keeping the styles and
 * links of both. Without an occurrence the text stays as it is.
 */
fun AnnotatedString.appendPart(placeholder: String, part: AnnotatedString): AnnotatedString {
    if (placeholder.isEmpty() || !text.contains(placeholder)) return this
    return buildAnnotatedString {
        var start = 0
        var index = text.indexOf(placeholder)
        while (index >= 0) {
            append(this@appendPart.subSequence(start, index))
            append(part)
            start = index + placeholder.length
            index = text.indexOf(placeholder, start)
        }
        append(this@appendPart.subSequence(start, text.length))
    }
}

/** This text as a clickable link tagged [tag], styled by [variation]; a tap calls [onClick]. */
fun String.linkAnnotation(variation: FontVariation, tag: String, onClick: () -> Unit): AnnotatedString =
    buildAnnotatedString {
        withLink(LinkAnnotation.Clickable(tag, TextLinkStyles(variation.textStyle.toSpanStyle())) { onClick() }) {
            append(this@linkAnnotation)
        }
    }
