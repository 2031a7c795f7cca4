package persistence

import app.cash.sqldelight.db.SqlDriver
import app.database.AppDatabase

/**
 * Holds the app's database driver, which DatabaseDriverInitializer opens at start-up ("model.db",
 * foreign keys on).
 */
object DatabaseHolder {
    @Volatile
    private var current: SqlDriver? = null

    val instance: DatabaseHolder get() = this

    fun instance(): DatabaseHolder = this

    val driver: SqlDriver
        get() = checkNotNull(current) { "The database driver is set at start-up by DatabaseDriverInitializer" }

    fun setDriver(driver: SqlDriver) {
        current = driver
    }
}

/**
 * Creates the AppDatabase on the driver the holder has.
 */
class DatabaseFactory(private val holder: DatabaseHolder) {
    fun create(): AppDatabase = AppDatabase.createDatabase(holder.driver)

    fun createDatabase(): AppDatabase = create()
}
