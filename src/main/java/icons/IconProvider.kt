package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A vector icon. Implementations build the vector under one of these names; each default hands on
 * to the next, so every name returns the same vector whichever one an icon implements.
 */
interface IconProvider : ButtonIcon {
    @Composable
    override fun getImageVector(): ImageVector = getIcon()

    @Composable
    fun getIcon(): ImageVector = createIcon()

    @Composable
    fun createIcon(): ImageVector = icon()

    @Composable
    fun icon(): ImageVector = provideIcon()

    @Composable
    fun provideIcon(): ImageVector = create()

    @Composable
    fun create(): ImageVector = getVector()

    @Composable
    fun getVector(): ImageVector = provide()

    @Composable
    fun provide(): ImageVector = getImageVector()
}
