/*
 * A static flag, false until set, that lasts for the life of the process.
 */
package adstate;

/**
 * Shared by ShowCatWiseImage and ViewWallpaper: the back-press ad call runs on every second back
 * press across both screens.
 */
public final class AdToggle {
    public static boolean showOnBack;
}
