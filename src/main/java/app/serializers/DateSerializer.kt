/*
 * Writes java.util.Date as one long of epoch milliseconds and rebuilds it from that long, so time
 * zones play no part.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.util.Date

object DateSerializer : KSerializer<Date> {
	override val descriptor: SerialDescriptor get() = DESCRIPTOR

	override fun serialize(encoder: Encoder, value: Date) {
		encoder.encodeLong(value.time)
	}

	override fun deserialize(decoder: Decoder): Date = Date(decoder.decodeLong())

	/**
	 * It is read only through the descriptor getter, so it is already set by the time any caller
	 * asks for the descriptor.
	 */
	private val DESCRIPTOR = PrimitiveSerialDescriptor("Date", PrimitiveKind.LONG)
}
