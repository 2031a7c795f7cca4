package interactor

/** The app's theme setting, under the name the comparison list reads it by. */
typealias ThemeInteractor = appearance.ThemeInteractor
