/*
 * Stores and reads checkout form field values, each row keyed by a form id and a field id, through
 * a SQLDelight SqlDriver. insertCheckoutForm writes one row with INSERT OR REPLACE, so a row that
 * conflicts with it is replaced, and then tells listeners of TblCheckoutForm. getOne returns a
 * query object that binds both ids only when it is executed. Its plain overload builds
 * CheckoutForm, and its generic overload lets callers build any non-null type from the four
 * columns.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CheckoutFormQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insertCheckoutForm(
    formId: String,
    fieldId: String,
    fieldValue: String?,
    timestamp: Long,
  ) {
    // The same integer is passed to notifyQueries below, and the trailing 4 is the parameter
    // count, which must match the four placeholders.
    driver.execute(-953890527, """
        |INSERT OR REPLACE INTO TblCheckoutForm (formId, fieldId, fieldValue, timestamp)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Indices are zero-based and follow the placeholder order; a null fieldValue is bound as
          // SQL NULL.
          var parameterIndex = 0
          bindString(parameterIndex++, formId)
          bindString(parameterIndex++, fieldId)
          bindString(parameterIndex++, fieldValue)
          bindLong(parameterIndex++, timestamp)
        }
    // Notify listeners of the affected table
    notifyQueries(-953890527) { emit -> emit("TblCheckoutForm") }
  }

  public fun getOne(formId: String, fieldId: String): ExecutableQuery<CheckoutForm> = getOne(formId, fieldId,
      ::CheckoutForm)

  /**
   * Columns 0, 1 and 3 are forced non-null with !!, so a NULL there throws while mapping; only
   * fieldValue at column 2 is passed on as nullable.
   */
  public fun <T : Any> getOne(
    formId: String,
    fieldId: String,
    mapper: (
      formId: String,
      fieldId: String,
      fieldValue: String?,
      timestamp: Long,
    ) -> T,
  ): ExecutableQuery<T> = GetOneQuery(formId, fieldId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getLong(3)!!
    )
  }

  /**
   * Each call to execute runs the SELECT again with the stored ids, so a result reflects the table
   * at that moment. As an ExecutableQuery rather than a Query, it has no listeners and is not
   * rerun by notifyQueries.
   */
  private inner class GetOneQuery<out T : Any>(
    private val formId: String,
    private val fieldId: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2102437393, """
    |SELECT r.formId, r.fieldId, r.fieldValue, r.timestamp
    |FROM TblCheckoutForm r
    |WHERE formId = ? AND fieldId = ?
    """.trimMargin(), mapper, 2) {
          var parameterIndex = 0
          bindString(parameterIndex++, formId)
          bindString(parameterIndex++, fieldId)
        }

    override fun toString(): String = "CheckoutForm.sq:getOne"
  }
}
