/*
 * A currency rule that holds a minimum fraction-digit count; every instance registers with
 * ModelRegistry when constructed.
 */
package com.teldevo.model.environment.formatter

import kotlinx.parcelize.Parcelize
import registry.ModelRegistry

@Parcelize
class EnvironmentCurrencyMinFractionDigitsRule(val minFractionDigits: Int) : EnvironmentCurrencyRule() {
    init {
        ModelRegistry.register(this)
    }
}
