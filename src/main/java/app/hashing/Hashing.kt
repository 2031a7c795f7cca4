package app.hashing

import java.security.MessageDigest

/** SHA-256 digests of text, as used for install ids and provider keys. */
object Hashers {
    fun hash(value: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
}

typealias Hasher = Hashers

/** Turns digests into text: lower-case hexadecimal. */
object Encoders {
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}

fun encodeHash(bytes: ByteArray): String = Encoders.encode(bytes)
