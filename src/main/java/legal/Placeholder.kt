package legal

import app.model.ParagraphPartKey

/** The text that stands for [key] in a legal paragraph's template. */
fun placeholder(key: ParagraphPartKey): String = key.value
