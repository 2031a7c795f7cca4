package com.teldevo.ui.theme.foundation

import androidx.compose.runtime.Composable
import app.ui.compose.HtgTheme
import app.ui.components2.LottieProperties
import resources.LottieResources

/**
 * Each constant holds a composable factory, so theme colors are read at composition time, not when
 * the enum loads. The tab icons tint their "Start" layer with the gray icon colour and their "End"
 * layer with the primary icon colour; layer names must match the animation file exactly, or that
 * filter tints nothing.
 */
enum class HtgLottieIcon(private val factory: @Composable () -> HtgLottieAnimation) : HtgLottieAnimation {
    ProfileHouseEmptyState({ createThemeStyle(LottieResources.profile_house_empty_state) }),
    // No path filters, so the colors come from the animation file; it loops forever.
    Dotties({ createStyleSet(LottieResources.dotties, iterations = Int.MAX_VALUE) }),
    AddToWishlist({ tabIcon(LottieResources.add_to_wishlist, "Heart Outline") }),
    Bookings({ tabIcon(LottieResources.bookings, "Bookings") }),
    CompassExplore({ tabIcon(LottieResources.compass_explore, "Explore Icon") }),
    Profile({ tabIcon(LottieResources.profile, "Profile") }),
    Robot({ tabIcon(LottieResources.robot, "Robot") }),
    Search({ tabIcon(LottieResources.search, "Search") }),
    WishList({ tabIcon(LottieResources.wishlist, "Wishlist") }),
    BookingCompletedConfetti({ createStyleSet(LottieResources.booking_completed_confetti) });

    @Composable
    override fun getHtgLottieProperties(): LottieProperties = resolveAnimation().getHtgLottieProperties()

    /** The factory runs on every call, so nothing is cached here between compositions. */
    @Composable
    fun resolveAnimation(): HtgLottieAnimation = factory()
}

@Composable
private fun tabIcon(raw: Int, layer: String): LottieVectorAnimation = createStyleSet(
    raw,
    colorPathFilter(HtgTheme.colors.gray.icon, "$layer Start", globalWildcard = false),
    colorPathFilter(HtgTheme.colors.primary.icon, "$layer End", globalWildcard = false),
)
