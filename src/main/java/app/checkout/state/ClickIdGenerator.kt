/*
 * Produces random identifiers whose length depends on a provider name. The name is hashed and
 * encoded into a key for the injected per-provider length table. The table's default length is
 * used when the key is missing or when hashing throws.
 */
package app.checkout.state

import app.settings.ClickIdLengthCollection

import app.hashing.Hasher
import app.hashing.encodeHash

import app.logging.Logger
import app.logging.log
import app.logging.level.LogLevel

import com.teldevo.sdk.model.environment.EnvironmentError

import kotlin.random.Random

class ClickIdGenerator(
    private val clickIdLengthCollection: ClickIdLengthCollection,
) {
    fun generateClickId(providerName: String): String {
        val length = computeClickIdLength(providerName)
        return buildString {
            repeat(length) {
                // Values 0 and 1 append a digit and values 2 and 3 append an uppercase letter, so
                // each kind has an even chance at every position.
                when (Random.nextInt(0, 4)) {
                    in 0..1 -> append(Random.nextInt(0, 10))
                    else -> append('A' + Random.nextInt(0, 26))
                }
            }
        }
    }

    private fun computeClickIdLength(providerName: String): Int =
        try {
            clickIdLengthCollection.providerLengths[encodeHash(Hasher.hash(providerName))]
                ?: clickIdLengthCollection.defaultLength
        } catch (e: Throwable) {
            Logger.log(
                LogLevel.ERROR,
                EnvironmentError(EnvironmentErrorTag.value(), "Failed to generate providerName <$providerName> hash", e),
            )
            clickIdLengthCollection.defaultLength
        }
}
