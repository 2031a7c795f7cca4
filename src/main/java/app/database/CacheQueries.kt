/*
 * Reads and upserts rows of TblCache through a SQLDelight driver. getcache returns a lazy Query
 * whose inner class binds the id, runs the SELECT and hands each cursor row to a mapper; the
 * one-argument overload maps rows into CacheEntry. insertcache writes a row and then notifies
 * listeners registered on TblCache, so live getcache queries re-run after each write.
 */
package app.database

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CacheQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Every column is read with a non-null assertion, so a NULL in any selected column throws when
   * that row is mapped.
   */
  public fun <T : Any> getcache(id: String, mapper: (
    id: String,
    timestamp: Long,
    rawData: ByteArray,
  ) -> T): Query<T> = GetcacheQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)!!,
      cursor.getBytes(2)!!
    )
  }

  public fun getcache(id: String): Query<CacheEntry> = getcache(id) { id_, timestamp, rawData ->
    CacheEntry(
      id_,
      timestamp,
      rawData
    )
  }

  public fun insertcache(
    id: String,
    timestamp: Long,
    rawData: ByteArray,
  ) {
    // INSERT OR REPLACE replaces a row that conflicts on a unique or primary key instead of
    // failing the statement.
    driver.execute(313785467, """
    |INSERT OR REPLACE INTO TblCache (id, timestamp, rawData)
    |VALUES (?, ?, ?)
    """.trimMargin(), 3) {
      bindString(0, id)
      bindLong(1, timestamp)
      bindBytes(2, rawData)
    }
    notifyQueries(313785467) { emit ->
      emit("TblCache")
    }
  }

  private inner class GetcacheQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("TblCache", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("TblCache", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(313773935, """
    |SELECT TblCache.id, TblCache.timestamp, TblCache.rawData
    |FROM TblCache
    |WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "Cache.sq:get"
  }
}
