/*
 * Describes the app's SQLDelight database as one Transacter that exposes a query object for each
 * group of tables, so work across groups can share one transaction. The companion hands out the
 * schema and builds instances from a driver, both by delegating to extensions on
 * AppDatabase::class.
 */
package app.database

import app.cache.db.cacheSchema
import app.cache.db.createCacheDatabase
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

public interface AppDatabase : Transacter {
  public val conversationQueries: ConversationQueries

  public val conversationMessageQueries: ConversationMessageQueries

  public val conversationMessageOfferQueries: ConversationMessageOfferQueries

  public val conversationMessageSearchParameterQueries: ConversationMessageSearchParameterQueries

  public val welteRaQueries: WelteRaQueries

  public val conversationListQueries: ConversationListQueries

  public val consentItemQueries: ConsentItemQueries

  public val checkoutFormQueries: CheckoutFormQueries

  public val externalVoucherQueries: ExternalVoucherQueries

  public val cacheQueries: CacheQueries

  public val csatQueries: CsatQueries

  public val welteRaMessageQueries: WelteRaMessageQueries

  public companion object DatabaseFactory {
    /**
     * This is a getter, so each access calls cacheSchema again rather than reading a stored value.
     */
    public val schema: SqlSchema<QueryResult.Value<Unit>>
      get() = AppDatabase::class.cacheSchema()

    public fun createDatabase(driver: SqlDriver): AppDatabase =
        AppDatabase::class.createCacheDatabase(driver)
  }
}
