package paragraph

import com.teldevo.model.platform.Paragraph

/** [paragraph] with every [placeholder] in its template and parts' texts replaced by [value]. */
fun replacePlaceholder(paragraph: Paragraph, placeholder: String, value: String): Paragraph =
    paragraph.copy(
        template = paragraph.template.replace(placeholder, value),
        parts = paragraph.parts.map { it.copy(text = it.text.replace(placeholder, value)) },
    )
