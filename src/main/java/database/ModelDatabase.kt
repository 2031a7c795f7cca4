package database

import app.cash.sqldelight.db.SqlDriver
import app.database.AppDatabase
import persistence.DatabaseHolder

/** The app database's schema and factory. */
val ModelDatabase: AppDatabase.DatabaseFactory get() = AppDatabase

/** Makes [driver] the one every DatabaseFactory creates the database on. */
fun setDatabaseDriver(driver: SqlDriver) = DatabaseHolder.setDriver(driver)
