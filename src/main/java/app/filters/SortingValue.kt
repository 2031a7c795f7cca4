/*
 * Pairs a Value with an isActive flag for a single-selection row.
 */
package app.filters

import com.teldevo.shared.common.model.Value

data class SortingValue(val isActive: Boolean, val value: Value) {

}
