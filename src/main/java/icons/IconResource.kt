package icons

import androidx.annotation.DrawableRes

/** An icon given as a drawable resource, e.g. a button's leading or trailing icon. */
class IconResource(@DrawableRes val resId: Int)
