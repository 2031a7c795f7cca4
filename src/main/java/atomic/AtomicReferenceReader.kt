package atomic

import java.util.concurrent.atomic.AtomicReference

/**
 * Reads the current value of an AtomicReference with volatile semantics.
 */
object AtomicReferenceReader {
    fun <T> read(ref: AtomicReference<T>): T = ref.get()
}
