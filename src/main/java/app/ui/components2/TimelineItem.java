/*
 * An immutable value holding one timeline entry's index, its pixel height, and whether it is first
 * or last. equals compares all four fields. hashCode mixes the same fields in the same order, so
 * equal items hash alike. toString prints them under the label HtgTimelineItem.
 */
package app.ui.components2;

public final class TimelineItem {
    private final int heightPx;
    private final int index;
    private final boolean isFirst;
    private final boolean isLast;

    /**
     * Takes index before heightPx, the reverse of the field declaration order, so callers must
     * pass index first.
     */
    public TimelineItem(int index, int heightPx, boolean isFirst, boolean isLast) {
        this.index = index;
        this.heightPx = heightPx;
        this.isFirst = isFirst;
        this.isLast = isLast;
    }

    public final int getHeightPx() {
        return this.heightPx;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    public final boolean isLast() {
        return this.isLast;
    }

    public String toString() {
        return "HtgTimelineItem(index=" + this.index + ", heightPx=" + this.heightPx + ", isFirst=" + this.isFirst + ", isLast=" + this.isLast + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types. The class is final, so no subclass can make
        // equals asymmetric.
        if (!(obj instanceof TimelineItem)) {
            return false;
        }
        TimelineItem timelineItem = (TimelineItem) obj;
        if (this.index != timelineItem.index || this.heightPx != timelineItem.heightPx || this.isFirst != timelineItem.isFirst || this.isLast != timelineItem.isLast) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This is a base-31 polynomial in which overflow wraps silently. For index 0, height 0 and
        // both flags false, where Boolean.hashCode(false) is 1237, the result is (1237 * 31) +
        // 1237 = 39584.
        return (((((Integer.hashCode(this.index) * 31) + Integer.hashCode(this.heightPx)) * 31) + Boolean.hashCode(this.isFirst)) * 31) + Boolean.hashCode(this.isLast);
    }
}
