/*
 * Immutable voucher row: a name, eligibility stored as a Long, and an optional code.
 */
package app.database

data class ExternalVoucherRecord(
    val voucherName: String,
    val voucherEligible: Long,
    val voucherCode: String?,
) {
    override fun toString(): String =
        "TblExternalVoucher(voucherName=$voucherName, voucherEligible=$voucherEligible, voucherCode=$voucherCode)"
}
