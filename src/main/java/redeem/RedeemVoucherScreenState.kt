/*
 * Immutable state of the voucher redeem screen. It holds the voucher code, the enabled, loading
 * and editable flags, the order and country choices with their current selections, and the address
 * and bank form values.
 */
package redeem

import country.CountryOption

data class RedeemVoucherScreenState(
        val voucherCode: String,
        val isRedeemEnabled: Boolean,
        val isRedeemLoading: Boolean,
        val isVoucherCodeEditable: Boolean,
        val availableOrders: List<RewardOrder>,
        val selectedOrder: RewardOrder?,
        val selectedCountry: CountryOption?,
        val availableCountries: List<CountryOption>,
        val email: String,
        val firstName: String,
        val lastName: String,
        val address: String,
        val zipCode: String,
        val city: String,
        val country: String,
        val iban: String,
)
