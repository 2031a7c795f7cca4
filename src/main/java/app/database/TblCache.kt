/*
 * Row type for cached binary data, keyed by id with a timestamp.
 */
package app.database

public data class TblCache(
  public val id: String,
  public val timestamp: Long,
  public val rawData: ByteArray,
)
