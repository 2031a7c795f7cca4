package com.teldevo.model.db

import androidx.sqlite.db.SupportSQLiteDatabase
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

/** Turns on foreign key constraints each time the database connection is configured. */
internal class ForeignKeyCallback(schema: SqlSchema<QueryResult.Value<Unit>>) : AndroidSqliteDriver.Callback(schema) {
    override fun onConfigure(db: SupportSQLiteDatabase) {
        super.onConfigure(db)
        // SQLite leaves foreign keys off per connection, so this must run at each configure.
        db.setForeignKeyConstraintsEnabled(true)
    }
}
