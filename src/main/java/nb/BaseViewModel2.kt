/*
 * Lets package nb use viewmodel's BaseViewModel2 as the same type.
 */
package nb

typealias BaseViewModel2 = viewmodel.BaseViewModel2
