/*
 * Re-exports persistence's database holder and factory under app.persistence names.
 */
package app.persistence

typealias DatabaseHolder = persistence.DatabaseHolder
typealias DatabaseFactory = persistence.DatabaseFactory
