package dispatchers

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher for blocking and heavier work, handed in (Dispatchers.IO in the app). */
typealias IoDispatcher = CoroutineDispatcher
