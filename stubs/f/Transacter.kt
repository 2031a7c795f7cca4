// Stands in for the SQLDelight 2 runtime (app.cash.sqldelight) under its renamed package `f`:
// TransacterImpl, the queries' base class h_2, the query type c_2 and the query factory a(...).
package f

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransactionWithoutReturn
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

typealias TransacterImpl = app.cash.sqldelight.TransacterImpl

/** TransacterImpl with the short names its generated queries call. */
abstract class h_2(driver: SqlDriver) : app.cash.sqldelight.TransacterImpl(driver) {
    /** The driver. */
    protected fun n(): SqlDriver = driver

    /** notifyQueries. */
    protected fun o(identifier: Int, tableProvider: ((String) -> Unit) -> Unit) =
        notifyQueries(identifier, tableProvider)

    /** transaction. */
    protected fun a(body: TransactionWithoutReturn.() -> Unit) = transaction(body = body)

    /** SqlDriver.execute. */
    protected fun SqlDriver.x0(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)? = null,
    ): QueryResult<Long> = execute(identifier, sql, parameters, binders)

    /** SqlDriver.executeQuery. */
    protected fun <R> SqlDriver.k0(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)? = null,
    ): QueryResult<R> = executeQuery(identifier, sql, mapper, parameters, binders)

    /** SqlPreparedStatement.bindLong. */
    protected fun SqlPreparedStatement.a(index: Int, long: Long?) = bindLong(index, long)

    /** SqlCursor.getString. */
    protected fun SqlCursor.b(index: Int): String? = getString(index)
}

/** A query run on demand; a(mapper) is its execute. */
abstract class c_2<out RowType : Any>(mapper: (SqlCursor) -> RowType) : ExecutableQuery<RowType>(mapper) {
    abstract fun <R> a(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R>

    final override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = a(mapper)
}

/** The Query(identifier, queryKeys, driver, fileName, label, query, mapper) factory. */
fun <RowType : Any> a(
    identifier: Int,
    queryKeys: Array<out String>,
    driver: SqlDriver,
    fileName: String,
    label: String,
    query: String,
    mapper: (SqlCursor) -> RowType,
): c_2<RowType> {
    val real: Query<RowType> = Query(identifier, queryKeys, driver, fileName, label, query, mapper)
    return object : c_2<RowType>(mapper) {
        override fun <R> a(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = real.execute(mapper)

        override fun toString(): String = real.toString()
    }
}
