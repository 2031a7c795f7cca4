/*
 * Exposes one lazily created PetsAllowedIcon as an IconSet extension, shared by every receiver.
 */
package icons2

import icons.IconSet

// Lazily created, shared instance
private var _petsAllowed: PetsAllowedIcon? = null

public val IconSet.PetsAllowed: PetsAllowedIcon
    get() {
        if (_petsAllowed != null) {
            return _petsAllowed!!
        }

        _petsAllowed = PetsAllowedIcon()
        return _petsAllowed!!
    }
