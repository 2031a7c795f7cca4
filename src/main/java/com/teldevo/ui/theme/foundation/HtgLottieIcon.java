package com.teldevo.ui.theme.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.components2.LottieProperties;

import kotlin.jvm.functions.Function2;

/**
 * Each constant holds a composable factory, so theme colors are read at composition time, not when
 * the enum loads.
 */
public enum HtgLottieIcon implements HtgLottieAnimation {
    ProfileHouseEmptyState(ProfileHouseEmptyStateFactory.INSTANCE),
    Dotties(DottiesFactory.INSTANCE),
    AddToWishlist(AddToWishlistFactory.INSTANCE),
    Bookings(BookingsFactory.INSTANCE),
    CompassExplore(CompassExploreFactory.INSTANCE),
    Profile(ProfileFactory.INSTANCE),
    Robot(RobotFactory.INSTANCE),
    Search(SearchFactory.INSTANCE),
    WishList(WishListFactory.INSTANCE),
    BookingCompletedConfetti(BookingCompletedConfettiFactory.INSTANCE);

    private static final yf.a_2 entries = yf.b_2.a(values());
    private final Function2 factory;

    HtgLottieIcon(Function2 function2) {
        this.factory = function2;
    }

    @Override
    public ImageVector getImageVector(Composer composer, int i) {
        // Always throws; Lottie icons render only through getHtgLottieProperties.
        return HtgLottieAnimation.HtgLottieAnimationDefaults.defaultImageVector(this, composer, i);
    }

    @Override
    public LottieProperties getHtgLottieProperties(Composer composer, int i) {
        composer.startReplaceableGroup(627897998);
        // Only bits 1 to 3 of the flags are forwarded, e.g. 22 & 14 = 6; the resolved animation
        // gets 0.
        LottieProperties htgLottieProperties = resolveAnimation(composer, i & 14).getHtgLottieProperties(composer, 0);
        composer.endReplaceableGroup();
        return htgLottieProperties;
    }

    public final HtgLottieAnimation resolveAnimation(Composer composer, int i) {
        composer.startReplaceableGroup(-2451164);
        // The factory runs on every call, so nothing is cached here between compositions.
        HtgLottieAnimation htgLottieAnimation = (HtgLottieAnimation) this.factory.invoke(composer, 0);
        composer.endReplaceableGroup();
        return htgLottieAnimation;
    }

}
