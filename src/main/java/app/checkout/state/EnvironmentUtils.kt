/*
 * An environment counts as having a payload only when regionConfig is non-null.
 */
package app.checkout.state

fun Environment.hasPayload(): Boolean = regionConfig != null
