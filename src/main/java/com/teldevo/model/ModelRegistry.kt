package com.teldevo.model

/** The jm models' name for [registry.ModelRegistry]. */
typealias ModelRegistry = registry.ModelRegistry
