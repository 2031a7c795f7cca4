/*
 * Lazily creates one PoolIcon on first access and shares it across every IconSet receiver.
 */
package icons2

import icons.IconSet

// Lazily created, shared instance
private var _pool: PoolIcon? = null

public val IconSet.Pool: PoolIcon
    get() {
        if (_pool != null) {
            return _pool!!
        }

        _pool = PoolIcon()
        return _pool!!
    }
