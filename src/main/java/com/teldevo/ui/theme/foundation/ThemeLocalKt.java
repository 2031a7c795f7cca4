package com.teldevo.ui.theme.foundation;

import resources.FontVariationsSource;

import theme.AppTheme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class ThemeLocalKt {

    /**
     * Static local: reads are not tracked, so a new provided value recomposes the whole subtree
     * below the provider.
     */
    private static final ProvidableCompositionLocal LocalHtgTheme =
            CompositionLocalKt.staticCompositionLocalOf(() -> createDefault());

    /**
     * Fallback used only when nothing provides the local; it is built from the default palette of
     * a fresh AppTheme.
     */
    private static final FontVariations createDefault() {
        return FontVariations.factory.create(FontVariationsSource.defaults(), HtgColorsInterface.Companion.fromColors$theme_casamundoRelease(new AppTheme().getDefaultPalette()));
    }

    public static final ProvidableCompositionLocal getLocalHtgTheme() {
        return LocalHtgTheme;
    }

}
