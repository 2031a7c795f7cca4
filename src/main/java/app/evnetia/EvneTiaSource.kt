package app.evnetia

import app.network.HttpClient

/** Loads the top locations, at most [limit] of them, over [client]. */
interface EvneTiaSource {
    suspend fun fetchEvneTia(limit: Int, client: HttpClient): EvneTiaResult
}
