package icons2

import iconset.IconSet

// Shared instance, created on first use.
private var fireplaceIcon: FireplaceIcon? = null

/**
 * Stateless, so one instance serves every IconSet. The receiver is unused.
 */
val IconSet.fireplace: FireplaceIcon
	get() {
		var ret = fireplaceIcon
		if (ret == null) {
			ret = FireplaceIcon()
			fireplaceIcon = ret
		}
		return ret
	}
