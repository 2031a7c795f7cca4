// Stands in for Coil's SVG and GIF decoders (coil.decode in coil-svg and coil-gif) under the renamed package `n`.
package n

import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder

/** SvgDecoder. */
object P_2 {
    fun b_2(): SvgDecoder.Factory = SvgDecoder.Factory()
}

/** ImageDecoderDecoder (animated images, API 28 and up). */
object E_2 {
    fun a_2(): ImageDecoderDecoder.Factory = ImageDecoderDecoder.Factory()
}

/** GifDecoder. */
object p_2 {
    fun b_2(): GifDecoder.Factory = GifDecoder.Factory()
}
