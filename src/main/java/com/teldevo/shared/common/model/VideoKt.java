/*
 * Static holder class that exposes one int constant for other code to read.
 */
package com.teldevo.shared.common.model;

public final class VideoKt {
    public static final int FALLBACK_GUID_SIZE = 32;
}
