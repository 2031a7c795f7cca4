/*
 * Lets app.visibility code use app.freetext.FreeTextVisibility under its own package.
 */
package app.visibility

typealias FreeTextVisibility = app.freetext.FreeTextVisibility
