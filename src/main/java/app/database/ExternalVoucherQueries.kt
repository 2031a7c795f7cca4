/*
 * Reads and writes rows of TblExternalVoucher through a SqlDriver. insert upserts a voucher and
 * then notifies listeners registered on that table. get builds a lazy query and passes its cursor
 * columns, in order, to a mapper; the plain overload maps each row to ExternalVoucher.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class ExternalVoucherQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Get voucher details
   */
  public fun <T : Any> get(id: String, mapper: (
    voucherName: String,
    voucherEligible: Long,
    voucherCode: String?,
  ) -> T): ExecutableQuery<T> = GetQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)
    )
  }

  /**
   * Get voucher details
   */
  public fun get(id: String): ExecutableQuery<ExternalVoucher> = get(id) { voucherName,
      voucherEligible, voucherCode ->
    ExternalVoucher(
      voucherName,
      voucherEligible,
      voucherCode
    )
  }

  /**
   * Update voucher details
   */
  public fun insert(
    voucherName: String,
    voucherEligible: Long,
    voucherCode: String?,
  ) {
    // INSERT OR REPLACE means a row that clashes with an existing key replaces that row rather
    // than failing.
    driver.execute(-975807174,
        """
    |INSERT OR REPLACE INTO TblExternalVoucher (voucherName, voucherEligible, voucherCode)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindString(0, voucherName)
      bindLong(1, voucherEligible)
      // voucherCode may be null, which binds SQL NULL.
      bindString(2, voucherCode)
    }
    notifyQueries(-975807174) { emit ->
      emit("TblExternalVoucher")
    }
  }

  private inner class GetQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-975818706,
        """
    |SELECT r.voucherName, r.voucherEligible, r.voucherCode
    |FROM TblExternalVoucher r
    |WHERE voucherName = ?
    """.trimMargin(), mapper, 1) {
      // The id argument is matched against voucherName, not against a separate id column.
      bindString(0, id)
    }

    override fun toString(): String = "ExternalVoucher.sq:get"
  }
}
