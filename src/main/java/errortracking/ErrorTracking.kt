package errortracking

import com.teldevo.shared.common.errors.categories.`ExceptionCategory$Value`

/** The category of errors raised on [screen]; [forFeature] gives one of a feature. */
class ErrorTracking(screen: String) : `ExceptionCategory$Value`("screen", screen) {
    companion object {
        @JvmStatic
        fun forFeature(name: String): `ExceptionCategory$Value` = errors.ErrorTracking.feature(name)
    }
}
