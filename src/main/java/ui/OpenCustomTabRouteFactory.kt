package ui

import tracking.Tracker

/** The browser route factory under the name the Java injectors use. */
class OpenCustomTabRouteFactory(tracker: Tracker) : routes.OpenCustomTabRouteFactory(tracker)
