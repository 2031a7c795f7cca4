package app.database

import f.h_2
import g.b_2
import g.c_2
import g.d_2

public class CheckoutFormQueries(
  driver: d_2,
) : h_2(driver) {
  public fun insertCheckoutForm(
    formId: String,
    fieldId: String,
    fieldValue: String?,
    timestamp: Long,
  ) {
    // OR REPLACE: a row that clashes with an existing one on a uniqueness constraint replaces it
    // rather than failing. Without such a constraint, a second row is added.
    n().x0(-953890527, """
        |INSERT OR REPLACE INTO TblCheckoutForm (formId, fieldId, fieldValue, timestamp)
        |VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          var parameterIndex = 0
          bindString(parameterIndex++, formId)
          bindString(parameterIndex++, fieldId)
          bindString(parameterIndex++, fieldValue)
          a(parameterIndex++, timestamp)
        }
    // Notify listeners of the affected table
    o(-953890527) { emit -> emit("TblCheckoutForm") }
  }

  public fun getOne(formId: String, fieldId: String): f.c_2<CheckoutForm> = getOne(formId, fieldId,
      ::CheckoutForm)

  /**
   * Only fieldValue may be null. The other three columns are asserted non-null and throw if a null
   * is read.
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
  ): f.c_2<T> = GetOneQuery(formId, fieldId) { cursor ->
    mapper(
      cursor.b(0)!!,
      cursor.b(1)!!,
      cursor.b(2),
      cursor.getLong(3)!!
    )
  }

  private inner class GetOneQuery<out T : Any>(
    private val formId: String,
    private val fieldId: String,
    mapper: (c_2) -> T,
  ) : f.c_2<T>(mapper) {
    override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> =
        n().k0(2102437393, """
    |SELECT r.formId, r.fieldId, r.fieldValue, r.timestamp
    |FROM TblCheckoutForm r
    |WHERE formId = ? AND fieldId = ?
    """.trimMargin(), mapper, 2) {
          // formId binds to the first placeholder and fieldId to the second; swapping them would
          // look up the wrong row.
          var parameterIndex = 0
          bindString(parameterIndex++, formId)
          bindString(parameterIndex++, fieldId)
        }

    override fun toString(): String = "CheckoutForm.sq:getOne"
  }
}
