package com.teldevo.ui.theme.foundation;

/**
 * Memberless singleton; the private constructor keeps INSTANCE the only instance.
 */
public final class HtgFoundationHolder {
    public static final HtgFoundationHolder INSTANCE = new HtgFoundationHolder();

    private HtgFoundationHolder() {
    }
}
