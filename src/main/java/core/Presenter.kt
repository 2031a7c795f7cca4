package core

import tracking.Tracker

/** The presenters the activities' injectors hand in (presenter.BasePresenter). */
abstract class Presenter(tracker: Tracker) : presentation.BasePresenter(tracker)
