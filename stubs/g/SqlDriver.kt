// Stands in for the SQLDelight 2 driver API (app.cash.sqldelight.db) under its renamed package `g`.
package g

typealias SqlDriver = app.cash.sqldelight.db.SqlDriver
typealias d_2 = app.cash.sqldelight.db.SqlDriver
typealias b_2<T> = app.cash.sqldelight.db.QueryResult<T>
typealias c_2 = app.cash.sqldelight.db.SqlCursor
typealias SqlSchema<T> = app.cash.sqldelight.db.SqlSchema<T>
typealias AfterVersion = app.cash.sqldelight.db.AfterVersion

/** The names the schema code reads off app.cash.sqldelight.db.QueryResult. */
object QueryResult {
    typealias Value<T> = app.cash.sqldelight.db.QueryResult.Value<T>

    val Unit: Value<kotlin.Unit> get() = app.cash.sqldelight.db.QueryResult.Unit
}
