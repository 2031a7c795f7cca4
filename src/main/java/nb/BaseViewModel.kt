/*
 * Lets package nb use viewmodel's BaseViewModel as the same type.
 */
package nb

typealias BaseViewModel = viewmodel.BaseViewModel
