package com.teldevo.shared.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A video of an offer. Without a guid from the server, one of VideoKt.FALLBACK_GUID_SIZE
 * characters is derived from the url.
 */
@Parcelize
data class Video(
    val url: String,
    val thumbnail: Image?,
    val guid: String = url.hashCode().toUInt().toString(16).padStart(VideoKt.FALLBACK_GUID_SIZE, '0'),
) : Parcelable
