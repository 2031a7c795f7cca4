/*
 * Renders a paragraph template as styled Compose text. The template text holds placeholders, and
 * each part replaces its own placeholder in list order with content styled by its type: link,
 * emphasis, new line or plain text. The composable entry points read five font variations from the
 * theme and cache the result with remember.
 */
package app.mapping

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import app.error.ErrorReporter
import app.model.ErrorType
import app.model.LinkType
import app.model.NewLineType
import app.model.Paragraph
import app.model.PlainTextType
import app.model.StrongType
import app.model.SuccessType
import app.model.WarningType
import app.paragraph.HyperlinkType
import app.text.appendPart
import app.text.linkAnnotation
import app.ui.compose.HtgTheme
import com.teldevo.sdk.SdkErrorCategory
import com.teldevo.ui.theme.foundation.FontVariation

@Composable
fun Paragraph.rememberRichTextOf(
    onLinkClick: (ParagraphTemplate.ParagraphPart) -> Unit = { },
): AnnotatedString = ParagraphTemplate.of(this).rememberRichText(onLinkClick)

@Composable
fun ParagraphTemplate.rememberRichText(
    onLinkClick: (ParagraphTemplate.ParagraphPart) -> Unit = { },
): AnnotatedString {
    val link = HtgTheme.typography.link
    val strong = HtgTheme.typography.strong
    val success = HtgTheme.typography.success
    val warning = HtgTheme.typography.warning
    val error = HtgTheme.typography.error
    // The result is rebuilt only when the template or one of the five theme styles changes; on
    // other recompositions the cached string is returned.
    return remember(this, link, strong, success, warning, error) {
        toRichText(link, strong, success, warning, error, onLinkClick)
    }
}

fun ParagraphTemplate.toRichText(
    linkFontVariation: FontVariation,
    strongFontVariation: FontVariation,
    successFontVariation: FontVariation,
    warningFontVariation: FontVariation,
    errorFontVariation: FontVariation,
    onLinkClick: (ParagraphTemplate.ParagraphPart) -> Unit,
): AnnotatedString {
    // Each appendPart result is assigned back to builder, so later parts see the replacements made
    // by earlier ones.
    var builder = AnnotatedString(text)
    parts.forEach { part ->
        when (part.toSerialized()) {
            LinkType, HyperlinkType -> {
                // The annotation tag is the placeholder with every percent sign removed, so
                // %terms% gives terms. A click passes the whole part to onLinkClick.
                builder = builder.appendPart(
                    part.placeholder,
                    part.text.linkAnnotation(
                        linkFontVariation,
                        part.placeholder.replace("%", ""),
                        { onLinkClick(part) },
                    ),
                )
            }
            StrongType,
            SuccessType,
            WarningType,
            ErrorType,
            -> {
                val fontVariation = when (part.toSerialized()) {
                    StrongType -> strongFontVariation
                    SuccessType -> successFontVariation
                    WarningType -> warningFontVariation
                    ErrorType -> errorFontVariation
                    else -> null
                }
                // The variation is null only for types outside the four in the outer branch, in
                // which case nothing is replaced.
                fontVariation?.let {
                    builder = builder.appendPart(
                        part.placeholder,
                        buildAnnotatedString {
                            withStyle(fontVariation.textStyle.toSpanStyle()) {
                                append(part.text)
                            }
                        },
                    )
                }
            }
            NewLineType -> {
                builder = builder.appendPart(
                    part.placeholder,
                    AnnotatedString("\n"),
                )
            }
            PlainTextType -> {
                builder = builder.appendPart(
                    part.placeholder,
                    AnnotatedString(part.text),
                )
            }
            else -> {
                // Unknown types are reported, but their text is still inserted, so the placeholder
                // does not stay visible.
                ErrorReporter.report(
                    IllegalArgumentException("Unsupported paragraph part type!"),
                    SdkErrorCategory.general(),
                )
                builder = builder.appendPart(
                    part.placeholder,
                    AnnotatedString(part.text),
                )
            }
        }
    }
    return builder
}
