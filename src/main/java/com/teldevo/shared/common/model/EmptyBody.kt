/*
 * Provides the single constant INSTANCE as a typed value for an empty body.
 */
package com.teldevo.shared.common.model

enum class EmptyBody {
    INSTANCE
}
