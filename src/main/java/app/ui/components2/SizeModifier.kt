package app.ui.components2

import modifier.SizeModifierScope

/**
 * Size modifier type whose [Default] instance delegates all size functions to [BarChartModifierImpl].
 */
interface SizeModifier : SizeModifierScope<SizeModifier> {
    /**
     * Every Default call goes to one shared BarChartModifierImpl instance.
     */
    companion object Default : SizeModifier by BarChartModifierImpl()
}
