/*
 * Builds the SQLDelight driver when androidx.startup runs this initializer: create opens model.db
 * with ModelDatabase's schema and a callback that turns on foreign keys, then passes the driver to
 * setDatabaseDriver. No other initializers need to run first.
 */
package com.teldevo.model.db

import android.content.Context
import androidx.startup.Initializer
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import database.ModelDatabase
import database.setDatabaseDriver

class DatabaseDriverInitializer : Initializer<Unit> {

    private fun createDatabase(context: Context) {
        ModelDatabase.apply {
            val driver = AndroidSqliteDriver(schema, context, "model.db", callback = ForeignKeyCallback(schema))
            setDatabaseDriver(driver)
        }

    }

    override fun create(context: Context) {
        createDatabase(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }

}
