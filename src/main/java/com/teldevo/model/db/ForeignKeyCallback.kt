package com.teldevo.model.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androiddriver.AndroidDatabaseDriver
import sqldriver.DatabaseDriver

/** Turns on foreign key constraints each time the database connection is configured. */
internal class ForeignKeyCallback(schema: DatabaseDriver.Schema) : AndroidDatabaseDriver.Callback(schema) {
    override fun onConfigure(db: SupportSQLiteDatabase) {
        super.onConfigure(db)
        // SQLite leaves foreign keys off per connection, so this must run at each configure.
        db.setForeignKeyConstraintsEnabled(true)
    }
}
