/*
 * Immutable row pairing a csatId with a lastUsedMillis value.
 */
package app.database

data class CsatRecord(
    val csatId: String,
    val lastUsedMillis: Long,
) {
    override fun toString(): String =
        "TblCsat(csatId=$csatId, lastUsedMillis=$lastUsedMillis)"
}
