package app.ui.components2;

import yf.b_2;

public enum PillButtonStyle {
    Primary,
    Basic;

    /**
     * Built once at class load from values(), in declaration order.
     */
    private static final yf.a_2 entries = b_2.a(values());
}
