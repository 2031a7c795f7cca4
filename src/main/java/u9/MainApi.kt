package u9

/** The main API under the autocompleter's name. */
typealias MainApi = api.MainApi
