/*
 * The pattern captures a [link ... href="..."] tag's href as group 1 and its inner text, up to the
 * first [/link], as group 2.
 */
package app.model

internal data class LinkBbCodeTagParser(override val pattern: String = "\\[link.+?href=\\\"(.+?)\\\".*?\\](.+?)\\[\\/link\\]") : ParagraphParser.LinkTagParser()
