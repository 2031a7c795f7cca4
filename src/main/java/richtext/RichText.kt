/*
 * Turns a paragraph template into annotated text. It finds the earliest part key left in the
 * template and appends the text before it, then renders that part by its type as a line break, a
 * clickable styled link, a styled span or plain text. Parts whose key never appears add nothing.
 */
package richtext

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import app.mapping.ParagraphTemplate
import app.model.LinkType
import app.model.NewLineTag
import com.teldevo.ui.theme.foundation.FontStyle

/**
 * The paragraph as styled text: each part's placeholder in the template is replaced by the part's
 * text in the style of its type; a link part is tappable and hands the part to [onLinkClick].
 */
fun toRichText(
    template: ParagraphTemplate,
    link: FontStyle,
    strong: FontStyle,
    success: FontStyle,
    warning: FontStyle,
    error: FontStyle,
    onLinkClick: (ParagraphTemplate.ParagraphPart) -> Unit,
): AnnotatedString = buildAnnotatedString {
    // rest loses everything up to each matched key, so the loop ends once no key is left or the
    // template is used up.
    var rest = template.template
    while (rest.isNotEmpty()) {
        // The earliest key wins: in "a {x} b {y}", {x} at index 2 comes before {y}. A key that
        // appears twice is replaced at both places, one per pass.
        val next = template.parts.mapNotNull { part -> rest.indexOf(part.key).takeIf { it >= 0 }?.let { it to part } }.minByOrNull { it.first }
        if (next == null) {
            append(rest)
            break
        }
        val (index, part) = next
        append(rest.substring(0, index))
        val style = when (part.type) {
            LinkType.value -> link
            "bold" -> strong
            "success" -> success
            "warning" -> warning
            "error" -> error
            else -> null
        }
        when {
            // A newline part adds a line break instead of its text, and this check comes before
            // any style.
            part.type == NewLineTag.value -> append("\n")
            // The link is tagged with the part's key, and a tap hands the whole part to
            // onLinkClick.
            style == link -> withLink(LinkAnnotation.Clickable(part.key) { onLinkClick(part) }) {
                withStyle(style.textStyle.toSpanStyle()) { append(part.text) }
            }
            style != null -> withStyle(style.textStyle.toSpanStyle()) { append(part.text) }
            else -> append(part.text)
        }
        // Skips past the key. With index 2 and a key of length 3, rest continues from position 5.
        rest = rest.substring(index + part.key.length)
    }
}
