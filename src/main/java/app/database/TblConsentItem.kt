/*
 * Row type for one consent entry, with status and read-only stored as Long.
 */
package app.database

public data class TblConsentItem(
  public val integration: String,
  public val consentGroup: String,
  public val status: Long,
  public val isReadOnly: Long,
  public val timestampInMs: Long,
)
