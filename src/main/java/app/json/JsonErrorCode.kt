/*
 * Exposes jsonerror.JsonErrorCode under the app.json package.
 */
package app.json

typealias JsonErrorCode = jsonerror.JsonErrorCode
