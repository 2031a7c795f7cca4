/*
 * Makes app.search.SearchKey available under the same name in search.
 */
package search

typealias SearchKey = app.search.SearchKey
