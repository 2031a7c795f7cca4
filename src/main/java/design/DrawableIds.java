package design;

/**
 * The drawable ids under the name the view screens import them by: every field of
 * app.drawables.DrawableIds, and the ones below.
 */
public abstract class DrawableIds extends app.drawables.DrawableIds {

    public static int ic_close_24dp = com.teldevo.R.drawable.ic_close_24dp;

    public static int ic_arrow_left_light_24dp = com.teldevo.R.drawable.ic_arrow_left_light_24dp;
}
