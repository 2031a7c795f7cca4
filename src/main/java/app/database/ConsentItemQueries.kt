package app.database

import f.h_2
import g.d_2

public class ConsentItemQueries(
  driver: d_2,
) : h_2(driver) {
  public fun insertConsentItem(
    integration: String,
    consentGroup: String,
    status: Long,
    isReadOnly: Long,
    timestampInMs: Long,
  ) {
    // status and isReadOnly are stored as Long. OR REPLACE overwrites a row that clashes on a
    // uniqueness constraint instead of failing.
    n().x0(950375568, """
        |INSERT OR REPLACE INTO TblConsentItem (integration, consentGroup, status, isReadOnly, timestampInMs)
        |VALUES (?, ?, ?, ?, ?)
        """.trimMargin(), 5) {
          var parameterIndex = 0
          bindString(parameterIndex++, integration)
          bindString(parameterIndex++, consentGroup)
          a(parameterIndex++, status)
          a(parameterIndex++, isReadOnly)
          a(parameterIndex++, timestampInMs)
        }
    // Notify listeners of the affected table
    o(950375568) { emit -> emit("TblConsentItem") }
  }

  public fun deleteAllConsentItems() {
    // No WHERE clause and zero parameters, so every consent row is removed.
    n().x0(-1531692293, """DELETE FROM TblConsentItem""", 0)
    o(-1531692293) { emit -> emit("TblConsentItem") }
  }

  public fun getConsentItems(): f.c_2<ConsentItem> = getConsentItems { integration, consentGroup,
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
   * Reads the whole table with no filter or ORDER BY, so row order is not guaranteed. All five
   * columns are asserted non-null.
   */
  public fun <T : Any> getConsentItems(mapper: (
    integration: String,
    consentGroup: String,
    status: Long,
    isReadOnly: Long,
    timestampInMs: Long,
  ) -> T): f.c_2<T> = f.a(950364036, arrayOf("TblConsentItem"), n(), "ConsentItem.sq", "get",
      """
  |SELECT TblConsentItem.integration, TblConsentItem.consentGroup, TblConsentItem.status, TblConsentItem.isReadOnly, TblConsentItem.timestampInMs
  |FROM TblConsentItem
  """.trimMargin()) { cursor ->
    mapper(
      cursor.b(0)!!,
      cursor.b(1)!!,
      cursor.getLong(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }
}
