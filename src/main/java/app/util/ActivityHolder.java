package app.util;

/**
 * @Description: 全局静态资源变量
 */

public final class ActivityHolder {
    /**
     * Process-wide static reference; null until something assigns it.
     */
    public static c.m.a.d.o store;
}
