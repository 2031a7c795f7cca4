package app.database

import f.h_2
import g.b_2
import g.c_2
import g.d_2

public class CsatQueries(
  driver: d_2,
) : h_2(driver) {
  public fun insertCsat(csatId: String, lastUsedMillis: Long) {
    // OR REPLACE lets a repeated call refresh lastUsedMillis when csatId clashes on a uniqueness
    // constraint, rather than failing.
    n().x0(900424840, """
        |INSERT OR REPLACE INTO TblCsat (csatId, lastUsedMillis)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          var parameterIndex = 0
          bindString(parameterIndex++, csatId)
          a(parameterIndex++, lastUsedMillis)
        }
    // Notify listeners of the affected table
    o(900424840) { emit -> emit("TblCsat") }
  }

  public fun getCsat(id: String): f.c_2<Csat> = getCsat(id, ::Csat)

  /**
   * Both columns are asserted non-null; id binds to csatId.
   */
  public fun <T : Any> getCsat(id: String, mapper: (csatId: String, lastUsedMillis: Long) -> T):
      f.c_2<T> = GetCsatQuery(id) { cursor ->
    mapper(
      cursor.b(0)!!,
      cursor.getLong(1)!!
    )
  }

  private inner class GetCsatQuery<out T : Any>(
    private val id: String,
    mapper: (c_2) -> T,
  ) : f.c_2<T>(mapper) {
    override fun <R> a(mapper: (c_2) -> b_2<R>): b_2<R> =
        n().k0(900413308, """
    |SELECT r.csatId, r.lastUsedMillis
    |FROM TblCsat r
    |WHERE csatId = ?
    """.trimMargin(), mapper, 1) {
          var parameterIndex = 0
          bindString(parameterIndex++, id)
        }

    override fun toString(): String = "Csat.sq:get"
  }
}
