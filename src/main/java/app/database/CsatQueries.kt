/*
 * Records when each csat id was last used. insertCsat upserts the id with its lastUsedMillis and
 * notifies TblCsat listeners. getCsat returns an ExecutableQuery that binds the id and runs the
 * SELECT each time it is executed, without listening for those notifications.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CsatQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  public fun insertCsat(csatId: String, lastUsedMillis: Long) {
    // OR REPLACE overwrites a row that conflicts with the new one, so calling this again for the
    // same id can update its lastUsedMillis instead of failing.
    driver.execute(900424840, """
        |INSERT OR REPLACE INTO TblCsat (csatId, lastUsedMillis)
        |VALUES (?, ?)
        """.trimMargin(), 2) {
          var parameterIndex = 0
          bindString(parameterIndex++, csatId)
          bindLong(parameterIndex++, lastUsedMillis)
        }
    // Notify listeners of the affected table
    notifyQueries(900424840) { emit -> emit("TblCsat") }
  }

  public fun getCsat(id: String): ExecutableQuery<Csat> = getCsat(id, ::Csat)

  /**
   * Both columns are read with !!, so a NULL in either throws while mapping.
   */
  public fun <T : Any> getCsat(id: String, mapper: (csatId: String, lastUsedMillis: Long) -> T):
      ExecutableQuery<T> = GetCsatQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!
    )
  }

  private inner class GetCsatQuery<out T : Any>(
    private val id: String,
    mapper: (SqlCursor) -> T,
  ) : ExecutableQuery<T>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(900413308, """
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
