package events

/** The user changed a setting the loaded environment depends on: the app loads its settings again. */
class RefreshSettings
