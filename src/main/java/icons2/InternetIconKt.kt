package icons2

import icons.IconSet

// Shared instance, created on first access.
private var internetIcon: InternetIcon? = null

/**
 * Every IconSet receiver shares one cached instance, which the first call creates.
 */
fun IconSet.getInternetIcon(): InternetIcon {
    return internetIcon ?: InternetIcon().also { internetIcon = it }
}
