package app.ui.text

/** Compose's text with styled spans, under the package the option rows import it from. */
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
