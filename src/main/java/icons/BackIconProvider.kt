package icons

import com.teldevo.R

/** The icon of a screen's back (up) button. */
class BackIconProvider {
    fun provide(): Int = R.drawable.ic_arrow_left_light_24dp
}
