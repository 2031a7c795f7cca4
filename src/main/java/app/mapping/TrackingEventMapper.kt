package app.mapping

import app.tracking.TrackingEventModel

/**
 * Maps SDK tracking models to [SdkTrackingEvent].
 */
fun TrackingEventModel.toTrackingEvent(): SdkTrackingEvent {
    // Field-for-field mapping; schema and data are not filtered or renamed.
    return SdkTrackingEvent(
        schema = schema,
        dataMap = dataMap,
    )
}
