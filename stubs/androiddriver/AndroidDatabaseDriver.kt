// Stands in for SQLDelight's Android driver (app.cash.sqldelight.driver.android.AndroidSqliteDriver)
// under its renamed package; every call hands on to it.
package androiddriver

import android.content.Context
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

class AndroidDatabaseDriver private constructor(driver: AndroidSqliteDriver) : SqlDriver by driver {
    constructor(
        schema: SqlSchema<QueryResult.Value<Unit>>,
        context: Context,
        name: String? = null,
        callback: AndroidSqliteDriver.Callback = AndroidSqliteDriver.Callback(schema),
    ) : this(AndroidSqliteDriver(schema, context, name, callback = callback))

    open class Callback(schema: SqlSchema<QueryResult.Value<Unit>>) : AndroidSqliteDriver.Callback(schema)
}
