package resolver

/** The icon resolver under the package the checkout rows import it from (see icons.IconResolver). */
typealias IconResolver = icons.IconResolver
