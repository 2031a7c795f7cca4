package story

import json.JsonReader

/** The story of a search, under the name its parser uses. */
typealias Story = com.teldevo.shared.common.model.Story

/** The number of entries of this array: each story element is told its place among them. */
internal fun JsonReader.version(): Int = items().size
