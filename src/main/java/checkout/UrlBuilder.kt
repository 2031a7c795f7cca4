package checkout

import bf.O_2

// Non-http URLs get their host prepended to the path.
internal fun O_2.toAbsoluteUrl(): String {
    // Any value starting with "http", in any case, returns d() unchanged.
    return if (!l().d().lowercase().startsWith("http")) {
        g() + d()
    } else d()
}
