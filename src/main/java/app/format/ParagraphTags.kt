package app.format

import app.model.ParagraphPart
import app.model.ParagraphTag
import app.model.TextStyle
import app.model.defaultTags

/** The tag a part is written as: the known tag of its type, plain text for any other type. */
fun ParagraphPart.toTag(): ParagraphTag = ParagraphPart.defaultTags().firstOrNull { it.value == type } ?: TextStyle
