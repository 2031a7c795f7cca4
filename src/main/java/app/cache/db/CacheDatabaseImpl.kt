/*
 * Implements the app's SQLDelight database over one SqlDriver, which is shared by the transaction
 * support from TransacterImpl and by every query wrapper. The nested Schema either builds the
 * version-10 layout in one pass through create, or upgrades an older database through migrate.
 * migrate splits the version range at each AfterVersion callback. It runs migrateInternal up to
 * that callback's version, then the callback, then continues. migrateInternal applies only the
 * numbered steps that fall inside the range it is given, so each step runs at most once per
 * migrate call.
 */
package app.cache.db

import app.database.AppDatabase
import app.database.CacheQueries
import app.database.CheckoutFormQueries
import app.database.ConsentItemQueries
import app.database.ConversationListQueries
import app.database.ConversationMessageOfferQueries
import app.database.ConversationMessageQueries
import app.database.ConversationMessageSearchParameterQueries
import app.database.ConversationQueries
import app.database.CsatQueries
import app.database.ExternalVoucherQueries
import app.database.WelteRaMessageQueries
import app.database.WelteRaQueries
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/**
 * The driver is handed both to TransacterImpl and to each query object, so statements issued
 * through any query property go through the same driver that transactions on this instance use.
 */
internal class CacheDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), AppDatabase {
  /**
   * Every query property is built eagerly, once per CacheDatabaseImpl instance. Each holds the
   * shared driver rather than opening its own.
   */
  public override val cacheQueries: CacheQueries = CacheQueries(driver)

  public override val checkoutFormQueries: CheckoutFormQueries = CheckoutFormQueries(driver)

  public override val consentItemQueries: ConsentItemQueries = ConsentItemQueries(driver)

  public override val conversationQueries: ConversationQueries = ConversationQueries(driver)

  public override val conversationListQueries: ConversationListQueries =
      ConversationListQueries(driver)

  public override val conversationMessageQueries: ConversationMessageQueries =
      ConversationMessageQueries(driver)

  public override val conversationMessageOfferQueries: ConversationMessageOfferQueries =
      ConversationMessageOfferQueries(driver)

  public override val conversationMessageSearchParameterQueries:
      ConversationMessageSearchParameterQueries = ConversationMessageSearchParameterQueries(driver)

  public override val csatQueries: CsatQueries = CsatQueries(driver)

  public override val externalVoucherQueries: ExternalVoucherQueries =
      ExternalVoucherQueries(driver)

  public override val welteRaQueries: WelteRaQueries =
      WelteRaQueries(driver)

  public override val welteRaMessageQueries: WelteRaMessageQueries =
      WelteRaMessageQueries(driver)

  /**
   * version must equal one more than the highest step number in migrateInternal: the `oldVersion
   * <= 9` step produces version 10. Adding a schema change means raising version, adding a
   * matching step and updating create, so that fresh and migrated databases end up with the same
   * tables and columns.
   */
  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    public override val version: Long
      get() = 10

    // Creates the final layout directly instead of replaying the migration steps, for example
    // TblConversation gets openTimestamp and closeTimestamp rather than the old open column. Every
    // statement uses IF NOT EXISTS, so calling it on a database that already has a table leaves
    // that table untouched.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // A null identifier tells the driver not to cache a prepared statement, and 0 is the
      // bind-parameter count, since the DDL has no placeholders.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblCache (
          |    id TEXT NOT NULL PRIMARY KEY,
          |    timestamp INTEGER NOT NULL,
          |    rawData BLOB NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblCheckoutForm(
          |    formId TEXT NOT NULL,
          |    fieldId TEXT NOT NULL,
          |    fieldValue TEXT,
          |    timestamp INTEGER NOT NULL,
          |    PRIMARY KEY (formId, fieldId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblConsentItem (
          |    integration TEXT NOT NULL PRIMARY KEY,
          |    consentGroup TEXT NOT NULL,
          |    status INTEGER NOT NULL,
          |    isReadOnly INTEGER NOT NULL,
          |    timestampInMs INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // TblConversation references TblConversationList, which is only created afterwards. SQLite
      // resolves foreign-key targets when rows are written, not when the table is declared, so
      // this order is accepted.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblConversation (
          |    convId TEXT NOT NULL PRIMARY KEY,
          |    listId TEXT,
          |    openTimestamp INTEGER NOT NULL,
          |    closeTimestamp INTEGER,
          |    FOREIGN KEY (listId) REFERENCES TblConversationList(listId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblConversationList (
          |    listId TEXT NOT NULL PRIMARY KEY
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblConversationMessage (
          |    msgId TEXT NOT NULL PRIMARY KEY,
          |    convId TEXT NOT NULL,
          |    status INTEGER NOT NULL,
          |    timestamp INTEGER NOT NULL,
          |    msgTypeId INTEGER NOT NULL,
          |    msg TEXT NOT NULL,
          |    convAiId TEXT,
          |    convAiType INTEGER,
          |    rating INTEGER,
          |    FOREIGN KEY (convId) REFERENCES TblConversation(convId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblConversationMessageOffer (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    msgId TEXT NOT NULL,
          |    offerId TEXT NOT NULL,
          |    FOREIGN KEY (msgId) REFERENCES TblConversationMessage(msgId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblConversationMessageSearchParameter (
          |    id INTEGER PRIMARY KEY AUTOINCREMENT,
          |    msgId TEXT NOT NULL,
          |    name TEXT NOT NULL,
          |    type INTEGER NOT NULL,
          |    value TEXT NOT NULL,
          |    FOREIGN KEY (msgId) REFERENCES TblConversationMessage(msgId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblCsat(
          |    csatId TEXT NOT NULL PRIMARY KEY,
          |    lastUsedMillis INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblExternalVoucher(
          |    voucherName TEXT NOT NULL PRIMARY KEY ,
          |    voucherEligible INTEGER NOT NULL,
          |    voucherCode TEXT
          |)
          """.trimMargin(), 0)
      // liveAgentTimestamp here, and queuePosition, waitTime, code and name in TblWelteRaMessage
      // below, are the columns the version-9 step adds with ALTER TABLE. They must stay nullable
      // to match migrated databases.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblWelteRa (
          |    convId TEXT NOT NULL PRIMARY KEY,
          |    offerId TEXT NOT NULL,
          |    openTimestamp INTEGER NOT NULL,
          |    closeTimestamp INTEGER,
          |    liveAgentTimestamp INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS TblWelteRaMessage (
          |    msgId TEXT NOT NULL PRIMARY KEY,
          |    convId TEXT NOT NULL,
          |    status INTEGER NOT NULL,
          |    timestamp INTEGER NOT NULL,
          |    msgTypeId INTEGER NOT NULL,
          |    msg TEXT NOT NULL,
          |    convAiId TEXT,
          |    convAiType INTEGER,
          |    queuePosition INTEGER,
          |    waitTime INTEGER,
          |    code TEXT,
          |    name TEXT,
          |    FOREIGN KEY (convId) REFERENCES TblWelteRa(convId)
          |)
          """.trimMargin(), 0)
      return QueryResult.Unit
    }

    // Runs every schema step from oldVersion up to (but excluding) newVersion.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // Each block numbered N upgrades version N to N+1, running when oldVersion <= N <
      // newVersion. For example, migrateInternal(driver, 3, 6) runs the blocks for 3, 4 and 5 and
      // skips 6 onward. Step 1 creates the tables under their old snake_case names, which step 2
      // renames.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE checkout_form(
            |    formId TEXT NOT NULL,
            |    fieldId TEXT NOT NULL,
            |    fieldValue TEXT,
            |    timestamp INTEGER NOT NULL,
            |    PRIMARY KEY (formId, fieldId)
            |)
            """.trimMargin(), 0)
        // Only cache is guarded with IF NOT EXISTS here; checkout_form is created unconditionally.
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS cache (
            |    id TEXT NOT NULL PRIMARY KEY,
            |    timestamp INTEGER NOT NULL,
            |    rawData BLOB NOT NULL
            |)
            """.trimMargin(), 0)
      }

      // Adds the conversation tables, with TblConversation still using the open column, then
      // renames cache and checkout_form to the Tbl names used by create and later steps. Starting
      // from version 1, the renames rely on step 1 having created those tables in the same call.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, "CREATE TABLE TblConversationList (\n    listId TEXT NOT NULL PRIMARY KEY\n)",
            0)
        driver.execute(null,
            "CREATE TABLE TblConversation (\n    convId TEXT NOT NULL PRIMARY KEY,\n    listId TEXT,\n    open INTEGER NOT NULL,\n    FOREIGN KEY (listId) REFERENCES TblConversationList(listId)\n)",
            0)
        driver.execute(null, """
            |CREATE TABLE TblConversationMessage (
            |    msgId TEXT NOT NULL PRIMARY KEY,
            |    convId TEXT NOT NULL,
            |    status INTEGER NOT NULL,
            |    timestamp INTEGER NOT NULL,
            |    msgTypeId INTEGER NOT NULL,
            |    msg TEXT NOT NULL,
            |    convAiId TEXT,
            |    convAiType INTEGER,
            |    FOREIGN KEY (convId) REFERENCES TblConversation(convId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE TABLE TblConversationMessageOffer (\n    id INTEGER PRIMARY KEY AUTOINCREMENT,\n    msgId TEXT NOT NULL,\n    offerId TEXT NOT NULL,\n    FOREIGN KEY (msgId) REFERENCES TblConversationMessage(msgId)\n)",
            0)
        driver.execute(null, """
            |CREATE TABLE TblConversationMessageSearchParameter (
            |    id INTEGER PRIMARY KEY AUTOINCREMENT,
            |    msgId TEXT NOT NULL,
            |    name TEXT NOT NULL,
            |    type INTEGER NOT NULL,
            |    value TEXT NOT NULL,
            |    FOREIGN KEY (msgId) REFERENCES TblConversationMessage(msgId)
            |)
            """.trimMargin(), 0)
        driver.execute(null, "ALTER TABLE cache RENAME TO TblCache", 0)
        driver.execute(null, "ALTER TABLE checkout_form RENAME TO TblCheckoutForm", 0)
      }

      // Rebuilds TblConversation to replace open with openTimestamp and closeTimestamp, discarding
      // all stored conversations. Foreign keys are switched off around the rebuild and restored at
      // the end. Child rows go first: search parameters and offers reference messages, and
      // messages reference conversations. TblConversationList keeps its rows.
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, "PRAGMA foreign_keys = 0", 0)
        driver.execute(null, "DELETE FROM TblConversationMessageSearchParameter", 0)
        driver.execute(null, "DELETE FROM TblConversationMessageOffer", 0)
        driver.execute(null, "DELETE FROM TblConversationMessage", 0)
        driver.execute(null, "DROP TABLE TblConversation", 0)
        driver.execute(null,
            "CREATE TABLE TblConversation (\n    convId TEXT NOT NULL PRIMARY KEY,\n    listId TEXT,\n    openTimestamp INTEGER NOT NULL,\n    closeTimestamp INTEGER,\n    FOREIGN KEY (listId) REFERENCES TblConversationList(listId)\n)",
            0)
        driver.execute(null, "PRAGMA foreign_keys = 1", 0)
      }

      // ADD COLUMN leaves existing message rows with a NULL rating.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """
            |ALTER TABLE TblConversationMessage
            |ADD COLUMN rating INTEGER
            """.trimMargin(), 0)
      }

      // Steps 5, 6 and 7 each only add one independent table: vouchers, consent items and CSAT
      // entries respectively.
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, """
            |CREATE TABLE TblExternalVoucher (
            |    voucherName TEXT NOT NULL PRIMARY KEY,
            |    voucherEligible INTEGER NOT NULL,
            |    voucherCode TEXT
            |)
            """.trimMargin(), 0)
      }

      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, """
            |CREATE TABLE TblConsentItem (
            |    integration TEXT NOT NULL PRIMARY KEY,
            |    consentGroup TEXT NOT NULL,
            |    status INTEGER NOT NULL,
            |    isReadOnly INTEGER NOT NULL,
            |    timestampInMs INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }

      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, """
            |CREATE TABLE TblCsat (
            |    csatId TEXT NOT NULL PRIMARY KEY,
            |    lastUsedMillis INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }

      // Creates the WelteRa tables without the columns step 9 adds; IF NOT EXISTS leaves any
      // existing table as it is.
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TblWelteRa (
            |    convId TEXT NOT NULL PRIMARY KEY,
            |    offerId TEXT NOT NULL,
            |    openTimestamp INTEGER NOT NULL,
            |    closeTimestamp INTEGER
            |)
            """.trimMargin(), 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS TblWelteRaMessage (
            |    msgId TEXT NOT NULL PRIMARY KEY,
            |    convId TEXT NOT NULL,
            |    status INTEGER NOT NULL,
            |    timestamp INTEGER NOT NULL,
            |    msgTypeId INTEGER NOT NULL,
            |    msg TEXT NOT NULL,
            |    convAiId TEXT,
            |    convAiType INTEGER,
            |    FOREIGN KEY (convId) REFERENCES TblWelteRa(convId)
            |)
            """.trimMargin(), 0)
      }

      // SQLite's ADD COLUMN accepts one column per statement, hence five ALTERs. Existing rows
      // read NULL in every new column, and the result matches what create builds.
      if (oldVersion <= 9 && newVersion > 9) {
        driver.execute(null, """
            |ALTER TABLE TblWelteRa
            |ADD COLUMN liveAgentTimestamp INTEGER
            """.trimMargin(), 0)
        driver.execute(null, """
            |ALTER TABLE TblWelteRaMessage
            |ADD COLUMN queuePosition INTEGER
            """.trimMargin(), 0)
        driver.execute(null, """
            |ALTER TABLE TblWelteRaMessage
            |ADD COLUMN waitTime INTEGER
            """.trimMargin(), 0)
        driver.execute(null, """
            |ALTER TABLE TblWelteRaMessage
            |ADD COLUMN code TEXT
            """.trimMargin(), 0)
        driver.execute(null, """
            |ALTER TABLE TblWelteRaMessage
            |ADD COLUMN name TEXT
            """.trimMargin(), 0)
      }
      return QueryResult.Unit
    }

    // Callbacks let code run against the database at an intermediate version, between the steps
    // that reach it and the steps that follow.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      var lastVersion = oldVersion
      // The filter reads lastVersion once, while it still equals oldVersion, and keeps callbacks
      // with oldVersion <= afterVersion < newVersion in ascending order. Example: oldVersion 3,
      // newVersion 10, one callback at 5: migrateInternal(3, 6) runs steps 3 to 5, the callback
      // runs, lastVersion becomes 6, then steps 6 to 9 run below. Two callbacks at the same
      // version both run; the second one's migrateInternal(6, 6) applies no steps.
      callbacks.filter { it.afterVersion in lastVersion until newVersion }
        .sortedBy { it.afterVersion }
        .forEach { callback ->
          migrateInternal(driver, oldVersion = lastVersion, newVersion = callback.afterVersion + 1)
          // The callback sees the schema exactly at afterVersion + 1, with no later steps applied
          // yet.
          callback.block(driver)
          lastVersion = callback.afterVersion + 1
        }
      // Finishes the steps after the last callback, or the whole range when no callback applied.
      // It is skipped when a callback at newVersion - 1 has already brought the schema up to
      // newVersion.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)
      }
      return QueryResult.Unit
    }
  }
}
