package app.ui.components2;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

/**
 * Lists the parts of a slider layout; $ENTRIES keeps them in declaration order.
 */
enum SliderPart {
    Slider,
    StartLabel,
    EndLabel,
    ContentAboveTrack;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());
}
