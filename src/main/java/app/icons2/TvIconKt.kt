/*
 * Lazily creates one TvIcon, then returns that same instance.
 */
package app.icons2

import app.icons.IconSet2

private var cached: TvIcon? = null

fun IconSet2.getTvIcon(): TvIcon {
    return cached ?: TvIcon().also { cached = it }
}
