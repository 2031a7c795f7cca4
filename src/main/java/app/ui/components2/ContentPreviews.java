package app.ui.components2;

import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import colors.ColorScheme;
import iconset.IconResolver;
import icons.ThumbIcon;
import iconui.ContentColor;
import iconui.IconRow;
import iconmodifier.IconSize;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentPreviews {
    public static final ContentPreviews INSTANCE = new ContentPreviews();
    /**
     * One shared lambda instance, used by SwitchComponents.Switch as the thumb content.
     */
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(1468292217, false, Content.INSTANCE);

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
                // The tint is read from LocalContentColor at composition time, so the icon follows
                // whatever content color the enclosing Switch provides in each state.
                IconRow.Icon(ThumbIcon.of(ColorScheme.of(IconResolver.resolve(AppTheme.INSTANCE.getIcons()))), IconSize.Small.INSTANCE, new ContentColor.CustomColor($composer.consume(ContentColorKt.getLocalContentColor()).unbox_impl(), null), null, null, $composer, 48, 24);
            }
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }
}
