/*
 * Row type for one checkout form field, whose value may be null.
 */
package app.database

public data class TblCheckoutForm(
  public val formId: String,
  public val fieldId: String,
  public val fieldValue: String?,
  public val timestamp: Long,
)
