/*
 * Builds paragraphs from JSON, lists the default tag set and replaces part texts by key.
 */
package app.model

import parsing.JsonReader

fun paragraphFromJson(json: JsonReader): Paragraph {
    val template = json["paragraph"].asString()
    val parts = json["parts"].getArray().asList().map(::paragraphPartFromJson)
    return Paragraph(template, parts)
}

/**
 * Wraps the JSON key in percent signs, so "name" becomes "%name%", the same %…% form the parser
 * puts into templates.
 */
fun paragraphPartFromJson(json: JsonReader): ParagraphPart = ParagraphPart(
    key = ParagraphPartKey("%${json["key"].asString()}%"),
    text = json["text"].asString(),
    type = json["type"].asString(),
    link = readUrlOrNull(json["link"]),
)

fun ParagraphPart.Companion.defaultTags(): Set<ParagraphTag> = setOf(
    TextStyle,
    LinkType,
    BoldStyle,
    SuccessStyle,
    WarningLevel,
    ErrorSource,
    NewLineTag
)

/**
 * Every part whose key matches gets the new text; if no key matches, the parts stay as they were.
 */
fun Paragraph.withPartValue(key: ParagraphPartKey, value: String): Paragraph = copy(
    parts = parts.map { part ->
        if (part.key == key) part.copy(text = value) else part
    }
)
