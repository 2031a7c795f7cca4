/*
 * Keeps one consent status row per integration and consent group, with status and isReadOnly
 * stored as Long values. insertConsentItem upserts a row and deleteAllConsentItems empties the
 * table, and each notifies TblConsentItem listeners after its write. getConsentItems builds a
 * SQLDelight Query registered on TblConsentItem, so listeners attached to it hear about both
 * writes.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

public class ConsentItemQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insertConsentItem(
    integration: String,
    consentGroup: String,
    status: Long,
    isReadOnly: Long,
    timestampInMs: Long,
  ) {
    // Five values are bound in placeholder order; if a row conflicts with the new one, OR REPLACE
    // overwrites it instead of failing.
    driver.execute(950375568, """
        |INSERT OR REPLACE INTO TblConsentItem (integration, consentGroup, status, isReadOnly, timestampInMs)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          var parameterIndex = 0
          bindString(parameterIndex++, integration)
          bindString(parameterIndex++, consentGroup)
          bindLong(parameterIndex++, status)
          bindLong(parameterIndex++, isReadOnly)
          bindLong(parameterIndex++, timestampInMs)
        }
    // Notify listeners of the affected table
    notifyQueries(950375568) { emit -> emit("TblConsentItem") }
  }

  public fun deleteAllConsentItems() {
    // There is no WHERE clause, so every row is removed; the count is 0 and no binder is needed.
    driver.execute(-1531692293, """DELETE FROM TblConsentItem""", 0)
    notifyQueries(-1531692293) { emit -> emit("TblConsentItem") }
  }

  /**
   * The default overload passes the five columns, in SELECT order, straight into ConsentItem.
   */
  public fun getConsentItems(): ExecutableQuery<ConsentItem> = getConsentItems { integration, consentGroup,
      status, isReadOnly, timestampInMs ->
    ConsentItem(
      integration,
      consentGroup,
      status,
      isReadOnly,
      timestampInMs
    )
  }

  /**
   * The table array ties this Query to TblConsentItem notifications. Every column is read with !!,
   * so a NULL in any of them throws while mapping.
   */
  public fun <T : Any> getConsentItems(mapper: (
    integration: String,
    consentGroup: String,
    status: Long,
    isReadOnly: Long,
    timestampInMs: Long,
  ) -> T): ExecutableQuery<T> = Query(950364036, arrayOf("TblConsentItem"), driver, "ConsentItem.sq", "get",
      """
  |SELECT TblConsentItem.integration, TblConsentItem.consentGroup, TblConsentItem.status, TblConsentItem.isReadOnly, TblConsentItem.timestampInMs
  |FROM TblConsentItem
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }
}
