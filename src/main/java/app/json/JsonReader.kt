/*
 * Exposes json.JsonReader under the app.json package.
 */
package app.json

typealias JsonReader = json.JsonReader
