package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;

public abstract class ThemeResourceResolver {
    /**
     * The start and end of the replaceable group must stay paired around the resource call, or the
     * composer's group structure breaks.
     */
    public static final Painter resolvePainter(int id, Composer composer, int changed) {
        composer.startReplaceableGroup(1667592023);
        Painter painterResource = ComposeResources.INSTANCE.painterResource(id, composer, (changed & 14) | 48);
        composer.endReplaceableGroup();
        return painterResource;
    }

    public static final String resolveString(int id, Composer composer, int changed) {
        // Same pairing as resolvePainter, with this function's own group key.
        composer.startReplaceableGroup(-489638333);
        String stringResource = ComposeResources.INSTANCE.stringResource(id, composer, (changed & 14) | 48);
        composer.endReplaceableGroup();
        return stringResource;
    }
}
