/*
 * A currency rule that holds a rounding mode as an Int. Every construction registers with
 * ModelRegistry, including the two private companion instances built when the companion
 * initializes.
 */
package com.teldevo.model.environment.formatter

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
class EnvironmentCurrencyRoundingRule(val roundingMode: Int) : EnvironmentCurrencyRule() {
    init {
        ModelRegistry.register(this)
    }

    companion object {
        private val ROUNDING_ONE = EnvironmentCurrencyRoundingRule(1)
        private val ROUNDING_TWO = EnvironmentCurrencyRoundingRule(2)
    }
}
