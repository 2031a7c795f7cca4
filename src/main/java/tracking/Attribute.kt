package tracking

import com.teldevo.shared.common.tracking.attribute.AttributeValue
import trackingparams.TrackingParam

/** One user attribute: its key and value. */
data class Attribute(val key: String, val value: AttributeValue) {
    constructor(param: TrackingParam, value: AttributeValue) : this(param.key, value)
}
