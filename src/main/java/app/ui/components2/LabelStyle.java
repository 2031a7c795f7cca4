package app.ui.components2;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

/**
 * Two label presentations; $ENTRIES keeps them in declaration order.
 */
public enum LabelStyle {
    Regular,
    Floating;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.create(values());
}
