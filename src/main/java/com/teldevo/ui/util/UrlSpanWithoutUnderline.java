/*
 * Link span that keeps URLSpan's link behavior and styling but draws no underline.
 */
package com.teldevo.ui.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class UrlSpanWithoutUnderline extends URLSpan {

    public UrlSpanWithoutUnderline(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This runs after super, which turns the underline on, so this setting is the one that
        // holds.
        ds.setUnderlineText(false);
    }
}
