package mapper

import android.net.Uri
import com.teldevo.model.platform.UrlString
import com.teldevo.shared.common.model.Image
import com.teldevo.model.platform.Image as PlatformImage

/** The model's image as the app's screens show it. */
fun PlatformImage.toSharedImage(): Image = Image(small.value, medium.value, large.value, scale)

fun UrlString.toUri(): Uri = Uri.parse(value)
