/*
 * Gives core.Presenter the name BasePresenter in the presenter package.
 */
package presenter

typealias BasePresenter = core.Presenter
