// Stands in for Coil (coil, coil.ImageLoader, coil.ComponentRegistry) under the renamed package `l`;
// each member hands on to Coil.
package l

import android.content.Context
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.Decoder
import coil.transition.Transition

/** Coil. */
object a_2 {
    /** Coil.setImageLoader(imageLoader). */
    fun c(imageLoader: ImageLoader) = Coil.setImageLoader(imageLoader)
}

/** ImageLoader. */
object e {
    /** ImageLoader.Builder(context). */
    fun a_2(context: Context): LoaderBuilder = LoaderBuilder(ImageLoader.Builder(context))
}

/** ImageLoader.Builder. */
class LoaderBuilder(private val builder: ImageLoader.Builder) {
    /** components(registry). */
    fun c(components: ComponentRegistry): LoaderBuilder = apply { builder.components(components) }

    /** transitionFactory(factory). */
    fun d(factory: Transition.Factory): LoaderBuilder = apply { builder.transitionFactory(factory) }

    /** build(). */
    fun b(): ImageLoader = builder.build()
}

/** ComponentRegistry. */
object b_2 {
    /** ComponentRegistry.Builder(). */
    fun a_2(): RegistryBuilder = RegistryBuilder(ComponentRegistry.Builder())
}

/** ComponentRegistry.Builder. */
class RegistryBuilder(private val builder: ComponentRegistry.Builder) {
    /** add(decoderFactory). */
    fun a(factory: Decoder.Factory): RegistryBuilder = apply { builder.add(factory) }

    /** build(). */
    fun e(): ComponentRegistry = builder.build()
}
