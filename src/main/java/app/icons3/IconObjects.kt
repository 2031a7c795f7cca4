package app.icons3

import icons.ButtonIcon
import icons.IconCatalog
import icons.IconScope

/** The shield icon, created once (see [getShieldIcon]). */
object ShieldIconCache {
    fun cachedShieldIcon(set: IconScope): ShieldIcon = set.getShieldIcon()
}

/** The default icon of a button (no art: a catalog placeholder). */
object IconFactory {
    fun create(tint: IconScope): ButtonIcon = createIcon(tint)

    fun createIcon(set: IconScope): ButtonIcon = IconCatalog.child("button")
}

/** The search icon (no art: a catalog placeholder). */
object SearchIcons {
    fun of(set: IconScope): ButtonIcon = IconCatalog.child("search")
}

/** The leading icon of a selected pill, drawn filled (no art: a catalog placeholder). */
object FilledIcons {
    fun of(set: IconScope): ButtonIcon = IconCatalog.child("pill").child("filled")
}

/** The leading icon of an unselected pill, drawn outlined (no art: a catalog placeholder). */
object OutlinedIcons {
    fun of(set: IconScope): ButtonIcon = IconCatalog.child("pill").child("outlined")
}
