package icons2

import iconset.IconSet

// Shared instance, created on first use.
private var fencedIcon: FencedIcon? = null

/**
 * Stateless, so one instance serves every IconSet. The receiver is unused.
 */
val IconSet.fenced: FencedIcon
	get() {
		var ret = fencedIcon
		if (ret == null) {
			ret = FencedIcon()
			fencedIcon = ret
		}
		return ret
	}
