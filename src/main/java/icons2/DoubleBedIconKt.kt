package icons2

import iconset.IconSet

// Shared instance, created on first use.
private var doubleBedIcon: DoubleBedIcon? = null

/**
 * Stateless, so one instance serves every IconSet. The receiver is unused.
 */
val IconSet.doubleBed: DoubleBedIcon
	get() {
		var ret = doubleBedIcon
		if (ret == null) {
			ret = DoubleBedIcon()
			doubleBedIcon = ret
		}
		return ret
	}
