/*
 * Base of the modifier builder types, adding chain joining and UI-test tags through
 * updateComposeModifier.
 */
package app.ui.modifier

import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.ui.compose.HtgThemeProvider

interface ComposeModifier : ModifierFactory {

    /**
     * See [androidx.compose.ui.Modifier.then]
     */
    infix fun ComposeModifier.then(other: ComposeModifier): ComposeModifier {
        return updateComposeModifier { then(other.toModifier()) }
    }

    /**
     * See [androidx.compose.ui.platform.testTag]
     */
    fun ComposeModifier.testTag(tag: String): ComposeModifier {
        return updateComposeModifier {
            // composed lets the tag read composition locals, which exist only during composition
            // and not when the chain is built.
            composed {
                // The tag is prefixed with the current tag path, if there is one
                val prefix = HtgThemeProvider.localTag
                    .current
                    ?.let { "$it/" }
                    .orEmpty()

                // Example: package "pkg", local tag "list" and tag "row" give "pkg:id/list/row";
                // with no local tag the result is "pkg:id/row".
                testTag("${LocalContext.current.packageName}:id/$prefix$tag")
            }
        }
    }

}
