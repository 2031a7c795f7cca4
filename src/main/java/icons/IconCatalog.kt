package icons

/**
 * The theme's icon catalog (`HtgTheme.icons`): groups, styles and sizes lead by name down to one
 * icon, e.g. `ui.outline.share`. The app ships no icon art, so every icon of the catalog is a
 * placeholder that shows: one solid shape in the theme's icon colour, named by its path; a dot, but for
 * the steppers' minus and plus (a bar and a cross), which stand side by side.
 */
open class IconCatalog(val path: String) : PlaceholderIcon(path, shapes[path.substringAfterLast('.')] ?: dotShape) {
    /** The group or icon [name] under this one. */
    fun child(name: String): IconCatalog = IconCatalog(if (path.isEmpty()) name else "$path.$name")

    override fun equals(other: Any?): Boolean = other is IconCatalog && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = "IconCatalog($path)"

    /** The root of the catalog. */
    companion object Root : IconCatalog("")
}
