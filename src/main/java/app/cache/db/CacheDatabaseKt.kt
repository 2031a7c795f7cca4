/*
 * Extension functions on the AppDatabase class reference return the Schema and build
 * CacheDatabaseImpl from a driver, so callers work with AppDatabase instead of the implementation.
 */
package app.cache.db

import app.database.AppDatabase
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.reflect.KClass

internal fun KClass<AppDatabase>.cacheSchema(): SqlSchema<QueryResult.Value<Unit>> =
    CacheDatabaseImpl.Schema

internal fun KClass<AppDatabase>.createCacheDatabase(driver: SqlDriver): AppDatabase =
    CacheDatabaseImpl(driver)
