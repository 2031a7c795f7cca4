/*
 * Gathers the raw resource ids of the app's Lottie animations into one object, so Kotlin and Java
 * code can read them from a single place.
 */
package resources

import com.teldevo.R

/** The Lottie animations in res/raw. */
object LottieResources {
    @JvmField val add_to_wishlist = R.raw.add_to_wishlist
    @JvmField val booking_completed_confetti = R.raw.booking_completed_confetti
    @JvmField val bookings = R.raw.bookings
    @JvmField val compass_explore = R.raw.compass_explore
    @JvmField val dotties = R.raw.dotties
    @JvmField val hands_up = R.raw.hands_up
    @JvmField val profile = R.raw.profile
    @JvmField val profile_house_empty_state = R.raw.profile_house_empty_state
    @JvmField val robot = R.raw.robot
    @JvmField val search = R.raw.search
    @JvmField val stars = R.raw.stars
    @JvmField val stars1 = R.raw.stars1
    @JvmField val stars2 = R.raw.stars2
    @JvmField val stars3 = R.raw.stars3
    @JvmField val stars4 = R.raw.stars4
    @JvmField val stars5 = R.raw.stars5
    @JvmField val wishlist = R.raw.wishlist
}
