/*
 * Captures every argument of one HtgButton call so the call can be replayed as a Function2. invoke
 * passes the stored values back to HtgButton with the Composer it receives, and returns Unit. All
 * fields are final and set once in the constructor, so repeated invocations render with identical
 * arguments.
 */
package app.ui.components2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.teldevo.ui.theme.foundation.FontStyle;

import icons.ButtonIcon;
import icons.IconResource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    public final String text;
    public final ButtonIcon buttonIcon;
    public final FontStyle fontStyle;
    public final IconResource leadingIcon;
    public final IconResource trailingIcon;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final PaddingValues contentPadding;
    public final long color;
    public final float elevation;
    public final boolean enabled;
    public final boolean selected;
    public final Modifier modifier;
    /**
     * changed and defaults are bit flags forwarded to HtgButton. changed gets its lowest bit set
     * on every invoke, so a stored 6 is passed as 7 and a stored 7 stays 7.
     */
    public final int changed;
    public final int defaults;

    public ComposableContent(String text, ButtonIcon buttonIcon, FontStyle fontStyle, IconResource leadingIcon, IconResource trailingIcon, float horizontalPadding, float verticalPadding, PaddingValues contentPadding, long color, float elevation, boolean enabled, boolean selected, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.buttonIcon = buttonIcon;
        this.fontStyle = fontStyle;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.contentPadding = contentPadding;
        this.color = color;
        this.elevation = elevation;
        this.enabled = enabled;
        this.selected = selected;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HtgButton.HtgButton(this.text, this.buttonIcon, this.fontStyle, this.leadingIcon, this.trailingIcon, this.horizontalPadding, this.verticalPadding, this.contentPadding, this.color, this.elevation, this.enabled, this.selected, this.modifier, (Composer) obj, this.changed | 1, 0, this.defaults);
        // Function2 must return a value, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
