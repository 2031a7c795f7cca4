/*
 * Package-private set of three sheet sections, with entries caching them as EnumEntries.
 */
package app.ui.components2;

import kotlin.enums.EnumEntriesKt;

enum SheetSection {
    Title,
    DismissButton,
    ActionButtons;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
