/*
 * Renders an animation composition through ImageBase, copying every rendering option from a
 * LottieProperties bundle, and adds accessibility semantics only when a description is supplied.
 */
package app.ui.components2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import app.ui.image.ImageBase

/**
 * Image drawn from [properties]. When [contentDescription] is given, the image is exposed
 * to accessibility services with that description and the image role.
 */
@Composable
fun AccessibleImage(
    properties: LottieProperties,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
) {
    ImageBase(
        properties.composition,
        properties.progress,
        modifier = modifier.then(
            if (contentDescription != null) {
                // Sets both the description and Role.Image, so screen readers announce the element
                // as an image with that text.
                Modifier.semantics { setImageSemantics(contentDescription) }
            } else {
                // With no description, then receives the empty Modifier and leaves the caller's
                // modifier as it was, so no semantics are added.
                Modifier
            }
        ),
        outlineMasksAndMattes = properties.outlineMasksAndMattes,
        applyOpacityToLayers = properties.applyOpacityToLayers,
        enableMergePaths = properties.enableMergePaths,
        renderMode = properties.renderMode,
        maintainOriginalImageBounds = properties.maintainOriginalImageBounds,
        dynamicProperties = properties.dynamicProperties,
        alignment = properties.alignment,
        contentScale = properties.contentScale,
        clipToCompositionBounds = properties.clipToCompositionBounds,
        fontMap = properties.fontMap,
        asyncUpdates = properties.asyncUpdates,
    )
}

/**
 * Written as an extension on the semantics receiver so it can run inside Modifier.semantics, where
 * these assignments set the properties for this node.
 */
private fun SemanticsPropertyReceiver.setImageSemantics(contentDescription: String) {
    this.contentDescription = contentDescription
    this.role = Role.Image
}
