/*
 * Sits in a chain of Tracker2 decorators and records tracking state before handing each call to
 * next unchanged. Event calls pass straight through. Attribute batches are merged into one stored
 * JSON object keyed by attribute key, and each user id overwrites the stored one. In both cases
 * storage is written before next is called.
 */
package app.tracking

import com.teldevo.shared.common.tracking.TrackingScreen
import json.JsonCanonicalizer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.Json
import storage.Storage
import tracking.Attribute
import tracking.EventName
import tracking.Tracker2
import tracking.TrackingEvent

/**
 * Keeps the user id and the latest value of each user attribute in storage (attributes as
 * canonical JSON), so they are known again after a restart, then passes every call on.
 */
class PersistingTrackingProvider(
    private val next: Tracker2,
    private val storage: Storage,
    private val json: JsonCanonicalizer,
) : Tracker2 {

    override fun trackEvent(eventName: EventName, trackingScreen: TrackingScreen, trackingEvent: TrackingEvent) =
        next.trackEvent(eventName, trackingScreen, trackingEvent)

    override fun trackEvents(attributes: List<Attribute>) {
        val stored = storage.read(KEY_ATTRIBUTES)?.let { Json.parseToJsonElement(it).jsonObject }.orEmpty()
        // Entries on the right win. Stored {a, b} plus a batch of a and c keeps b and takes the
        // new a and c, and a key repeated within one batch keeps its last value.
        val updated = stored + attributes.associate { it.key to attributeJson(it) }
        storage.write(KEY_ATTRIBUTES, json.canonicalize(JsonObject(updated).toString()))
        next.trackEvents(attributes)
    }

    override fun trackView(userId: String) {
        storage.write(KEY_USER_ID, userId)
        next.trackView(userId)
    }

    private fun attributeJson(attribute: Attribute) = JsonObject(
        mapOf(
            "text" to JsonPrimitive(attribute.value.text),
            "number" to JsonPrimitive(attribute.value.number),
            "flag" to JsonPrimitive(attribute.value.flag),
        )
    )

    companion object {
        const val KEY_ATTRIBUTES = "tracking_user_attributes"
        const val KEY_USER_ID = "tracking_user_id"
    }
}
