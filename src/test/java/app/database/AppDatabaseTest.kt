package app.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.model.InstallId
import app.model.installId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import persistence.DatabaseFactory
import persistence.DatabaseHolder

/**
 * The app's start-up initializers open "model.db", and the query families the jobs use round-trip
 * on the real schema.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    // The system creates the manifest's providers at process start; Robolectric does it on request.
    private val db = Robolectric.setupContentProvider(InitializationProvider::class.java, "com.teldevo.androidx-startup")
        .let { DatabaseFactory(DatabaseHolder.instance).create() }

    @Test
    fun startupInitializersOpenModelDbWithForeignKeysAndSetTheInstallId() {
        // App Startup runs each initializer once per process, so these read what the first start set.
        val driver = DatabaseHolder.instance.driver
        // Runs raw SQL on the driver and returns the given column of the first row as text; the
        // mapper moves the cursor once, so later rows are ignored.
        fun pragma(sql: String, column: Int) = driver.executeQuery(null, sql, { cursor ->
            cursor.next()
            app.cash.sqldelight.db.QueryResult.Value(cursor.getString(column))
        }, 0).value
        // Column 2 of database_list is the file path of the main database, so its ending names the
        // file.
        assertTrue(pragma("PRAGMA database_list", 2)!!.endsWith("model.db"))
        // foreign_keys answers 1 when foreign key enforcement is on for the connection.
        assertEquals("1", pragma("PRAGMA foreign_keys", 0))
        // fromString throws on text that isn't a UUID, so reaching the assertion means the install
        // id parses as one.
        assertNotNull(java.util.UUID.fromString(InstallId.installId.value))
    }

    @Test
    fun cacheCheckoutFormConsentCsatAndVoucherRoundTrip() {
        // Two inserts under one key: executeAsOne below throws on more than one row, so one row
        // holding timestamp 2 and byte 3 shows the second insert replaced the first.
        db.cacheQueries.insertcache("settings", 1L, byteArrayOf(1, 2))
        db.cacheQueries.insertcache("settings", 2L, byteArrayOf(3))
        val entry = db.cacheQueries.getcache("settings").executeAsOne()
        assertEquals(2L, entry.timestamp)
        assertEquals(listOf<Byte>(3), entry.rawData.toList())

        db.checkoutFormQueries.insertCheckoutForm("form", "email", "a@b.c", 5L)
        assertEquals("a@b.c", db.checkoutFormQueries.getOne("form", "email").executeAsOne().fieldValue)

        // Arguments follow the generated query's column order; only the integration value is read
        // back.
        db.consentItemQueries.insertConsentItem("braze", "marketing", 1L, 0L, 7L)
        assertEquals("braze", db.consentItemQueries.getConsentItems().executeAsList().single().integration)
        db.consentItemQueries.deleteAllConsentItems()
        assertTrue(db.consentItemQueries.getConsentItems().executeAsList().isEmpty())

        db.csatQueries.insertCsat("checkout", 9L)
        assertEquals(9L, db.csatQueries.getCsat("checkout").executeAsOne().lastUsedMillis)

        // A null last argument comes back as a null voucher code.
        db.externalVoucherQueries.insert("summer", 1L, null)
        assertNull(db.externalVoucherQueries.get("summer").executeAsOne().voucherCode)
    }

    @Test
    fun conversationWithMessagesOffersAndSearchParametersRoundTrip() {
        // Rows go in parent before child: the list, the conversation in it, its message, then that
        // message's offer and search parameter.
        db.conversationListQueries.insertConversationList("list")
        db.conversationQueries.insertConversation("conv", "list", 1L, null)
        db.conversationMessageQueries.insertMessage("msg", "conv", 0L, 2L, 1L, "hello", "ai", 3L, null)
        db.conversationMessageOfferQueries.insertOffer("msg", "offer-1")
        db.conversationMessageSearchParameterQueries.addSearchParameter("msg", "location", 0L, "berlin")

        assertEquals("conv", db.conversationQueries.getByConversationListId("list").executeAsOne().convId)
        assertEquals("hello", db.conversationMessageQueries.getByConversationId("conv").executeAsOne().msg)
        assertEquals("offer-1", db.conversationMessageOfferQueries.getOffersByMessageId("msg").executeAsOne().offerId)
        assertEquals("berlin", db.conversationMessageSearchParameterQueries.getSearchParametersByMessageId("msg").executeAsOne().value_)

        // Only the conversation is deleted here; the null read afterwards shows its row is gone.
        db.conversationQueries.deleteConversation("conv")
        assertNull(db.conversationQueries.getByConversationId("conv").executeAsOneOrNull())
    }

    @Test
    fun liveChatConversationWithMessagesRoundTrip() {
        db.welteRaQueries.insertWelteRa("chat", "offer", 1L, null, 4L)
        // Twelve positional arguments in column order; the last one, the name, is the value
        // checked below.
        db.welteRaMessageQueries.insertWelteRaMessage("m1", "chat", 0L, 2L, 1L, "hi", null, null, 3L, 60L, null, "Anna")

        assertEquals(4L, db.welteRaQueries.getByWelteRaId("chat").executeAsOne().liveAgentTimestamp)
        assertEquals("Anna", db.welteRaMessageQueries.getByWelteRaId("chat").executeAsOne().name)
        db.welteRaQueries.deleteWelteRa("chat")
        assertNull(db.welteRaQueries.getByWelteRaId("chat").executeAsOneOrNull())
    }

    @Test
    fun migratingFromTheFirstVersionGivesTheTablesCreateMakes() {
        // Opens an unnamed, in-memory helper at version 1 whose create and upgrade callbacks do
        // nothing, so only build's statements shape it. It then maps each user table to its sorted
        // column descriptions.
        fun schemaOf(build: (SupportSQLiteDatabase) -> Unit): Map<String, List<String>> {
            val db = FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(null)
                    .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                        override fun onCreate(db: SupportSQLiteDatabase) = Unit
                        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                    }).build()
            ).writableDatabase
            build(db)
            // Applies column to each row until moveToNext fails; use closes the cursor afterwards.
            fun rows(sql: String, column: (android.database.Cursor) -> String) =
                db.query(sql).use { c -> generateSequence { if (c.moveToNext()) column(c) else null }.toList() }
            // Leaves out SQLite's internal tables and Android's android_metadata, which exist
            // regardless of the app's schema.
            return rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'") { it.getString(0) }
                .associateWith { table ->
                    rows("PRAGMA table_info($table)") { "${it.getString(1)} ${it.getString(2)} ${it.getInt(3)} ${it.getInt(5)}" }.sorted()
                }
        }
        // create builds the current schema in one step.
        val created = schemaOf { AppDatabase.schema.create(AndroidSqliteDriver(it)) }
        // migrate runs the steps from version 1 up to schema.version on the database, starting
        // with no tables.
        val migrated = schemaOf { AppDatabase.schema.migrate(AndroidSqliteDriver(it), 1, AppDatabase.schema.version) }
        // Checks that the maps hold real tables, so the equality below cannot pass on two empty
        // maps.
        assertTrue(created.keys.containsAll(listOf("TblCache", "TblConsentItem", "TblWelteRaMessage")))
        // Equal maps mean the same tables, each with the same column names, types, nullability and
        // key positions.
        assertEquals(created, migrated)
    }
}
