/*
 * Turns marked-up text into a Paragraph by running each tag parser, in list order, over the text.
 * Each parser's regex replaces every match with a placeholder key such as %bold0% and appends the
 * matching part. Later parsers therefore see the placeholders left by earlier ones, and the part
 * list grows in parser order. The abstract parser kinds set the shape of each part, while concrete
 * parsers supply only the pattern.
 */
package app.model

internal data class ParagraphParser(private val parsers: List<TagParser>, private val text: String) {

    private data class PreParagraph(val template: String, val parts: List<ParagraphPart>)

    private fun applyParser(parser: TagParser, preParagraph: PreParagraph): PreParagraph {
        /**
         * Numbering restarts at zero for each parser; keys from different parser kinds differ by
         * their prefix.
         */
        var counter = 0
        val parts = preParagraph.parts.toMutableList()
        /**
         * Each match is replaced by the new part's key, so two link matches leave %link0% and
         * %link1% in the template and add two parts in match order.
         */
        val template = Regex(parser.pattern).replace(preParagraph.template) { matchResult ->
            val part = parser.toPart(matchResult, counter++)
            parts.add(part)
            part.key.value
        }
        return PreParagraph(template, parts)
    }

    fun parse(): Paragraph {
        // Starts from the raw text with no parts; each step passes its template and accumulated
        // parts on to the next parser.
        val preParagraph = parsers.fold(PreParagraph(text, emptyList())) { data, parser ->
            applyParser(parser, data)
        }
        return Paragraph(preParagraph.template, preParagraph.parts)
    }

    interface TagParser {
        val pattern: String
        fun toPart(match: MatchResult, index: Int): ParagraphPart
    }

    /**
     * Expects group 1 to hold the URL and group 2 the visible text; a missing group becomes an
     * empty string.
     */
    abstract class LinkTagParser : TagParser {
        override fun toPart(match: MatchResult, index: Int): ParagraphPart = ParagraphPart(
            key = ParagraphPartKey("%link${index}%"),
            text = match.groups[2]?.value ?: "",
            type = LinkType.value,
            link = UrlString(match.groups[1]?.value ?: ""),
        )
    }

    /**
     * Takes the text from group 1, and an absent group gives an empty string; the error, success
     * and bold kinds below follow the same rule.
     */
    abstract class WarningTagParser : TagParser {
        override fun toPart(match: MatchResult, index: Int): ParagraphPart = ParagraphPart(
            key = ParagraphPartKey("%warning${index}%"),
            text = match.groups[1]?.value ?: "",
            type = WarningLevel.value,
            link = null,
        )
    }

    abstract class ErrorTagParser : TagParser {
        override fun toPart(match: MatchResult, index: Int): ParagraphPart = ParagraphPart(
            key = ParagraphPartKey("%error${index}%"),
            text = match.groups[1]?.value ?: "",
            type = ErrorSource.value,
            link = null,
        )
    }

    abstract class SuccessTagParser : TagParser {
        override fun toPart(match: MatchResult, index: Int): ParagraphPart = ParagraphPart(
            key = ParagraphPartKey("%success${index}%"),
            text = match.groups[1]?.value ?: "",
            type = SuccessStyle.value,
            link = null,
        )
    }

    /**
     * Gives the part empty text, so nothing from the match survives beyond the placeholder key.
     */
    abstract class NewLineParser : TagParser {
        override fun toPart(match: MatchResult, index: Int): ParagraphPart = ParagraphPart(
            key = ParagraphPartKey("%newLine${index}%"),
            text = "",
            type = NewLineTag.value,
            link = null,
        )
    }

    abstract class BoldTagParser : TagParser {
        override fun toPart(match: MatchResult, index: Int): ParagraphPart = ParagraphPart(
            key = ParagraphPartKey("%bold${index}%"),
            text = match.groups[1]?.value ?: "",
            type = BoldStyle.value,
            link = null,
        )
    }
}
