package registry

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Counts the model instances built in this process, by class. Every model registers itself from
 * its init block, so this runs on each construction, copy() and Parcel read: it looks at nothing
 * but the class of the half-built instance, holds no reference to it and never throws.
 */
object ModelRegistry {
    private val instanceCounts = ConcurrentHashMap<Class<*>, AtomicLong>()

    fun register(model: Any) {
        instanceCounts.getOrPut(model.javaClass) { AtomicLong() }.incrementAndGet()
    }

    fun registerModel(model: Any) = register(model)

    fun registerModelInstance(model: Any) = register(model)
}
