package api

/** The search API under the name the loaders use. */
typealias SearchWebService = webservice.SearchWebService
