package resources

/** The styleable attributes of the app's views (e.g. IconView's hideIfResourceNotFound). */
typealias Illustration = com.teldevo.R.styleable
