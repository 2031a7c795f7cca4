package app.mapping

/**
 * Pairs a tracking schema string with an untyped map of event data.
 */
data class SdkTrackingEvent(val schema: String, val dataMap: Map<*, *>)
