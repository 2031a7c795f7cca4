/*
 * A currency rule that holds a maximum fraction-digit count; every instance registers with
 * ModelRegistry when constructed.
 */
package com.teldevo.model.environment.formatter

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
class EnvironmentCurrencyMaxFractionDigitsRule(val maxFractionDigits: Int) : EnvironmentCurrencyRule() {
    init {
        ModelRegistry.register(this)
    }
}
