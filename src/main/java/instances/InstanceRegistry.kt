package instances

/** The environment settings models' name for [registry.ModelRegistry]. */
typealias InstanceRegistry = registry.ModelRegistry
