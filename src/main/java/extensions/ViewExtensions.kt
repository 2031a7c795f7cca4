package extensions

import android.view.View
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.request.RequestOptions

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener(action)
}

/** The laid-out size of the bound view, width to height; 0 before layout. */
fun glideSizeOf(binding: ViewDataBinding): Pair<Int, Int> = binding.root.width to binding.root.height

/** Loads the image at the given size, or at its own size while the size is not known yet. */
fun RequestOptions.withSize(size: Pair<Int, Int>): RequestOptions =
    if (size.first > 0 && size.second > 0) override(size.first, size.second) else this
