package app.ui.modifier

/** The graphics part of a typed modifier chain (see modifier.GraphicsModifiers). */
typealias GraphicsModifiers<T> = modifier.GraphicsModifiers<T>
