package c.e.a.util.core;

/**
 * Web view backend flags: X5 allowed (set by CmGameSdk.initX5) and X5 actually in use.
 */
public class WebViewConfig {
    public static boolean x5Allowed;
    public static boolean x5Active;
}
