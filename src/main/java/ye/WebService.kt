package ye

/** The search API under the name the guests picker uses. */
typealias WebService = webservice.SearchWebService
