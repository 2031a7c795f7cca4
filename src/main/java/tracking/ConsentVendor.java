/*
 * Lists consent categories, ALL_NECESSARY plus one constant per ad network, with a private lookup
 * wrapping values() as a Kotlin EnumEntries list in declaration order.
 */
package tracking;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentVendor {
    ALL_NECESSARY,
    GOOGLE_ADS,
    META_ADS,
    APPLE_ADS,
    CRITEO_ADS,
    MICROSOFT_ADS,
    TIKTOK_ADS,
    X_ADS,
    RELIZ_ADS,
    REMERGE_ADS;

    private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
}
