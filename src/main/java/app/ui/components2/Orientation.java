/*
 * Two layout directions, with entries caching the constants as EnumEntries.
 */
package app.ui.components2;

import kotlin.enums.EnumEntriesKt;

public enum Orientation {
    Horizontal,
    Vertical;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
