package flags

/** True when every bit of the flag is set in this value. */
fun Int.hasFlag(flag: Int): Boolean = this and flag == flag
