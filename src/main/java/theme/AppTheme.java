package theme;

import design.ColorPalette;

public final class AppTheme {
    private final ColorPalette activePalette;
    /**
     * A new palette per AppTheme: five five-step color scales, each running from dark to light,
     * then a six-step grey scale from #333333 to #ffffff. The final true goes to ColorPalette
     * unchanged.
     */
    private final ColorPalette defaultPalette = new ColorPalette(new ColorPalette.ColorScale(new ColorPalette.Color("#282e58"), new ColorPalette.Color("#42538c"), new ColorPalette.Color("#7291c2"), new ColorPalette.Color("#b7d1e9"), new ColorPalette.Color("#e8f4fa")), new ColorPalette.ColorScale(new ColorPalette.Color("#d99800"), new ColorPalette.Color("#e6ba44"), new ColorPalette.Color("#ffd97a"), new ColorPalette.Color("#ffe299"), new ColorPalette.Color("#fff0c9")), new ColorPalette.ColorScale(new ColorPalette.Color("#266a2a"), new ColorPalette.Color("#499e4e"), new ColorPalette.Color("#7ac47e"), new ColorPalette.Color("#cbf7cd"), new ColorPalette.Color("#edffee")), new ColorPalette.ColorScale(new ColorPalette.Color("#db5f0d"), new ColorPalette.Color("#ff6d0a"), new ColorPalette.Color("#ffa759"), new ColorPalette.Color("#ffc796"), new ColorPalette.Color("#fef6e9")), new ColorPalette.ColorScale(new ColorPalette.Color("#a52b1e"), new ColorPalette.Color("#c44537"), new ColorPalette.Color("#de7266"), new ColorPalette.Color("#f7a79e"), new ColorPalette.Color("#fcefee")), new ColorPalette.GreyScale(new ColorPalette.Color("#333333"), new ColorPalette.Color("#707070"), new ColorPalette.Color("#cccccc"), new ColorPalette.Color("#eeeeee"), new ColorPalette.Color("#f8f8f8"), new ColorPalette.Color("#ffffff")), true);

    public ColorPalette getDefaultPalette() {
        return this.defaultPalette;
    }

    public final ColorPalette getActivePalette() {
        return this.activePalette;
    }

    public AppTheme() {
        // Field initializers run before this body, so defaultPalette is already set when it is
        // read here.
        this.activePalette = getDefaultPalette();
    }
}
