package appres

/** The app's layout resources. */
typealias Layouts = com.teldevo.R.layout
