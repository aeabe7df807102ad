package yst_global;

/**
 * The screen size, read by the home screen.
 */
public class BgGlobal {
    private static int screen_width;
    private static int screen_height;

    public static void setScreen_width(int screen_width) {
        BgGlobal.screen_width = screen_width;
    }

    public static void setScreen_height(int screen_height) {
        BgGlobal.screen_height = screen_height;
    }
}
