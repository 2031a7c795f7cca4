package reviews

/** An offer's reviews, under the name the offer reviews use. */
typealias Reviews = com.teldevo.model.search.reviews.Reviews
