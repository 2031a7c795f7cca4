package app.settings

/** The settings API as the backend serves it. */
internal class DefaultSettingsRepository : SettingsRepository()

/**
 * The remote-config source of an environment setup. It is handed on with the setup; nothing in the
 * app calls it yet.
 */
interface RemoteConfigSource

class SettingsClient : RemoteConfigSource

/** The remote API of an environment setup, handed on with it like [RemoteConfigSource]. */
interface RemoteApi

class RemoteApiClient : RemoteApi
