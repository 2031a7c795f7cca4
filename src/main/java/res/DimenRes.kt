package res

/** The app's dimensions under the name the wish-list map takes them by. */
typealias DimenRes = com.teldevo.R.dimen
