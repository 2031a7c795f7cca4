/*
 * Implements RadiusValues with three fixed sizes set in the constructor, small 3, medium 6 and
 * large 10, each returned unchanged by its getter, while getCurrent reports the current field.
 */
package theme;

import design.RadiusValues;

public final class SpacingValues implements RadiusValues {
    // Never assigned, so it stays 0.
    private int current;
    private final int large;
    private final int medium;
    private final int small;

    @Override
    public int getSmall() {
        return this.small;
    }

    @Override
    public int getMedium() {
        return this.medium;
    }

    @Override
    public int getLarge() {
        return this.large;
    }

    public SpacingValues() {
        this.small = 3;
        this.medium = 6;
        this.large = 10;
    }

    @Override
    public int getCurrent() {
        return this.current;
    }
}
