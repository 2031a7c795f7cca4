/*
 * Makes wishlist.WishListService usable under the services package name, as the same type.
 */
package services

typealias WishListService = wishlist.WishListService
