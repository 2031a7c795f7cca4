/*
 * Lets this package use the platform model's PowerUserId type unqualified.
 */
package model

typealias PowerUserId = com.teldevo.model.platform.PowerUserId
