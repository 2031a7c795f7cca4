package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import colors.ColorScheme;
import iconset.IconResolver;
import icons.PreviewIcon;
import iconui.ContentColor;
import iconui.IconRow;
import iconmodifier.IconSize;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchPreviews {
    public static final SwitchPreviews INSTANCE = new SwitchPreviews();
    /**
     * The lambda is held in a static field, so every caller shares one instance that the composer
     * can see as unchanged.
     */
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(1981636906, false, Content.INSTANCE);

    public final Function2 getContent() {
        return content;
    }

    static final class Content implements Function2 {
        public static final Content INSTANCE = new Content();

        Content() {
        }

        public final void invoke(Composer $composer, int $changed) {
            if (($changed & 11) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            } else {
                // Draws the preview icon at medium size in extra-dark gray. The size and color are
                // singletons, so 432 flags their slots as static.
                IconRow.Icon(PreviewIcon.of(ColorScheme.of(IconResolver.resolve(AppTheme.INSTANCE.getIcons()))), IconSize.Medium.INSTANCE, ContentColor.GrayExtraDarkColor.INSTANCE, null, null, $composer, 432, 24);
            }
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }
}
