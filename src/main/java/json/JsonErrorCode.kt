/*
 * Makes jsonerror's error codes available under the json package name.
 */
package json

typealias JsonErrorCode = jsonerror.JsonErrorCode
