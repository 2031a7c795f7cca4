package app.model

import java.lang.ref.WeakReference

/** Holds [referred] through a weak reference. */
class WeakHolder(referred: Any) {
    /**
     * A weak reference does not stop the target from being garbage collected.
     */
    private val referent = WeakReference(referred)

    /** Returns the target if it is still alive. */
    fun get(): Any? = referent.get()
}
