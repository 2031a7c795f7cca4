package ye

import androidx.fragment.app.DialogFragment
import kotlin.reflect.KClass

/** Names the dialog a screen shows in the fragment holder; [dialogClass] is created there. */
class DialogHolderClassProvider(val dialogClass: KClass<out DialogFragment>)
