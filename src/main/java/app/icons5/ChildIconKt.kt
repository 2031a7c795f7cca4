/*
 * Lazily creates one ChildIcon on first access and returns that same instance afterwards.
 */
package app.icons5

import icons.IconScope

private var cachedChildIcon: ChildIcon? = null

val IconScope.child: ChildIcon
    get() {
        return cachedChildIcon ?: ChildIcon().also {
            cachedChildIcon = it
        }
    }
