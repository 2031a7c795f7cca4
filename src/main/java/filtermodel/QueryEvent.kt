package filtermodel

import hotel.search.filter.QueryUpdate

/** A change of the filter query, as its flow reports it. */
data class QueryEvent(val update: QueryUpdate)
