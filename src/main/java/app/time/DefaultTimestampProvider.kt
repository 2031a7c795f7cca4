package app.time

/** The wall-clock time in milliseconds since the epoch. */
object DefaultTimestampProvider {
    fun create(): DefaultTimestampProvider = this

    fun now(): Long = System.currentTimeMillis()

    fun currentTimestamp(): Long = now()

    fun currentTimeMs(): Long = now()
}
