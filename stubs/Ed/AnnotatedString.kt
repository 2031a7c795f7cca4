// Stands in for Compose's AnnotatedString under its renamed (obfuscated) name Ed.b_2.
package Ed

typealias b_2 = androidx.compose.ui.text.AnnotatedString
