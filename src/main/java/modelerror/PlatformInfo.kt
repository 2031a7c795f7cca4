package modelerror

import errors.ErrorCategory

/**
 * The context a model error is raised in, named by its [schema] (e.g. "platform", "checkout").
 * Each module builds its own from [Builder], which is also reachable as [Builder.platform].
 */
class PlatformInfo(val schema: String) : ErrorCategory {
    override val value: String get() = schema

    override fun equals(other: Any?): Boolean = other is PlatformInfo && other.schema == schema

    override fun hashCode(): Int = schema.hashCode()

    override fun toString(): String = schema

    companion object Builder {
        val platform: Builder get() = this
    }
}
