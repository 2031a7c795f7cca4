/*
 * Exposes json.JsonReader under the parsing package as the same type.
 */
package parsing

typealias JsonReader = json.JsonReader
