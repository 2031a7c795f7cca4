package themeres

/** The app's colour resources. */
typealias ColorRes = com.teldevo.R.color

/** The app's dimension resources. */
typealias DimenRes = com.teldevo.R.dimen
