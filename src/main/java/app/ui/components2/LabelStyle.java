/*
 * Enumerates two constants, Regular and Floating, with $ENTRIES caching them.
 */
package app.ui.components2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LabelStyle {
    Regular,
    Floating;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
