// Stands in for SQLDelight's driver type under its renamed package: the Schema a driver is opened with.
package sqldriver

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema

interface DatabaseDriver : app.cash.sqldelight.db.SqlDriver {
    typealias Schema = SqlSchema<QueryResult.Value<Unit>>
}
