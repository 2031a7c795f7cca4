/*
 * Holds a template string and its parts, and converts between them and the paragraph model. Each
 * part's key is the placeholder text in the template. renderText swaps each key for its part's
 * text, and the companion builders collect parts into an immutable list.
 */
package app.mapping

import app.format.toTag
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import app.model.Paragraph
import app.model.ParagraphPart as ParagraphPartData
import app.model.ParagraphPartKey
import app.model.ParagraphTag
import app.model.UrlString

data class ParagraphTemplate(
    val template: String,
    val parts: ImmutableList<ParagraphPart>,
) {
    data class ParagraphPart(
        val key: String,
        val link: UrlString?,
        val text: String,
        val type: String,
    ) {
        /** The placeholder of the part in the template, e.g. "%link1%". */
        val placeholder: String get() = key

        /**
         * Rewraps the key in ParagraphPartKey so the part can be serialized through toTag.
         */
        private fun toPartModel() = ParagraphPartData(
            key = ParagraphPartKey(value = key),
            text = text,
            type = type,
            link = link,
        )

        fun toSerialized(): ParagraphTag = toPartModel().toTag()

        override fun toString(): String =
            "HtgParagraphPart(key=$key, link=$link, text=$text, type=$type)"

        companion object {
            fun ParagraphPartData.toParagraphPart() = ParagraphPart(
                key = key.value,
                link = link,
                text = text,
                type = type,
            )
        }
    }

    /** The template text the parts are filled into. */
    val text: String get() = template

    override fun toString(): String = "HtgParagraph(template=$template, parts=$parts)"

    /**
     * from copies each link into a new UrlString built from its value, while of goes through the
     * toParagraphTemplate extension.
     */
    companion object {
        /** The model's paragraph (as the checkout's terms hold it) as a template. */
        fun from(paragraph: com.teldevo.model.platform.Paragraph): ParagraphTemplate = ParagraphTemplate(
            paragraph.template,
            paragraph.parts.map { ParagraphPart(it.key, it.link?.let { link -> UrlString(link.value) }, it.text, it.type) }.toImmutableList(),
        )
        fun of(paragraph: Paragraph): ParagraphTemplate = paragraph.toParagraphTemplate()

        fun Paragraph.toParagraphTemplate(): ParagraphTemplate {
            // with(ParagraphPart) brings the companion's toParagraphPart extension into scope,
            // since it is declared inside that companion.
            val parts = this.parts.map { with(ParagraphPart) { it.toParagraphPart() } }.toImmutableList()

            return ParagraphTemplate(
                template = template,
                parts = parts,
            )
        }

        /**
         * Replacement is literal text, not regex, and runs in part order, so a part's text holding
         * a later key gets that key replaced too. For example, "%a% %b%" with a as "x" and b as
         * "y" gives "x y". A key missing from the template changes nothing.
         */
        fun Paragraph.renderText(): String {
            var template = this.template

            this.parts.forEach { part ->
                template = template.replace(
                    oldValue = part.key.value,
                    newValue = part.text,
                )
            }

            return template
        }
    }
}
