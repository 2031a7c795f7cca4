/*
 * Makes the app's free-text visibility type reachable from the freetext package.
 */
package freetext

typealias FreeTextVisibility = app.freetext.FreeTextVisibility
