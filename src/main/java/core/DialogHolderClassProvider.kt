/*
 * Lets package core use ye.DialogHolderClassProvider under the same name.
 */
package core

typealias DialogHolderClassProvider = ye.DialogHolderClassProvider
