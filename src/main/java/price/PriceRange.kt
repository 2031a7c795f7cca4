package price

/** A price range (min, max, currency) under the name the filter model takes it by. */
typealias PriceRange = com.teldevo.model.search.filter.wellKnown.price.PriceRange
