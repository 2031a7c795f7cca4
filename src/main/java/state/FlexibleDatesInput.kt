/*
 * Names af.StateHolder as FlexibleDatesInput here, keeping its type parameter T unchanged.
 */
package state

typealias FlexibleDatesInput<T> = af.StateHolder<T>
