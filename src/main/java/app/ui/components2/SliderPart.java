/*
 * Package-private enumeration of four constants; $ENTRIES holds them as an EnumEntries list.
 */
package app.ui.components2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum SliderPart {
    Slider,
    StartLabel,
    EndLabel,
    ContentAboveTrack;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
