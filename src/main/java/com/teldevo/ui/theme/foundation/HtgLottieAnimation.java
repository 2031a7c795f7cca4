package com.teldevo.ui.theme.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.components2.LottieProperties;

import icons.ButtonIcon;

public interface HtgLottieAnimation extends ButtonIcon {

    /**
     * Any implementer keeping this default fails on getImageVector, so callers must use
     * getHtgLottieProperties instead.
     */
    abstract class HtgLottieAnimationDefaults {
        // Lottie animations have no static image vector.
        public static ImageVector defaultImageVector(HtgLottieAnimation htgLottieAnimation, Composer composer, int i) {
            composer.startReplaceableGroup(-1613650441);
            throw new IllegalStateException("HtgLottieAnimation can only provide HtgLottieProperties via getHtgLottieProperties");
        }
    }

    /**
     * Composable accessor; it needs the current Composer, and the int carries Compose change
     * flags.
     */
    LottieProperties getHtgLottieProperties(Composer composer, int i);
}
