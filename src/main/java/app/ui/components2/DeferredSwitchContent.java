/*
 * Captures a fixed set of layout arguments and replays them into SurfaceLayout.updateSurfaceLayout
 * each time it is invoked as a two-argument function with a Composer. The constructor only stores
 * the values, so each invoke passes the same captured arguments and returns Unit.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function3;
import app.ui.layout.HtgModifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeferredSwitchContent implements Function2 {
    public final float thickness;
    public final HtgModifier state;
    public final String label;
    public final String hint;
    public final CollapsingHeaderState colors;
    public final ClickableComposable interaction;
    public final ImmutableList source;
    public final Function2 content;
    public final long color;
    public final Function3 shape;
    public final int flags;
    public final int modifierFlags;

    public DeferredSwitchContent(float thickness, HtgModifier state, String label, String hint, CollapsingHeaderState colors, ClickableComposable interaction, ImmutableList source, Function2 content, long color, Function3 shape, int flags, int modifierFlags) {
        this.thickness = thickness;
        this.state = state;
        this.label = label;
        this.hint = hint;
        this.colors = colors;
        this.interaction = interaction;
        this.source = source;
        this.content = content;
        this.color = color;
        this.shape = shape;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // ORs 1 into flags, so the low bit is always set on the forwarded call whatever was
        // captured. p2 is ignored, and p1 must be a Composer or the cast throws
        // ClassCastException.
        SurfaceLayout.updateSurfaceLayout(this.thickness, this.state, this.label, this.hint, this.colors, this.interaction, this.source, this.content, this.color, this.shape, (Composer) p1, this.flags | 1, this.modifierFlags);
        return Unit.INSTANCE;
    }
}
