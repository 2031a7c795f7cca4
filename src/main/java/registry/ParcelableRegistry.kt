package registry

/** The search models' name for [ModelRegistry]. */
typealias ParcelableRegistry = ModelRegistry
