/*
 * Holds a single shared composable lambda, built once at class load with its own fixed key and
 * untracked. Its body renders no content and only handles the skip check.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacingPreviews {
    public static final SpacingPreviews INSTANCE = new SpacingPreviews();
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(-52818790, false, Content.INSTANCE);

    public final Function2 getContent() {
        return content;
    }

    static final class Content implements Function2 {
        public static final Content INSTANCE = new Content();

        Content() {
        }

        public final void invoke(Composer $composer, int $changed) {
            // Skipping needs both the masked change bits to equal 2 and the composer to be
            // skipping; otherwise nothing is emitted.
            if (($changed & 11) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
            }
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // Casts the generic arguments: o must be a Composer and o1 a Number, or the call
            // throws.
            invoke((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    }
}
