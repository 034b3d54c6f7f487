/*
 * Keeps one static upload manager reference that any code in the process can read or replace.
 */
package app.util;

/**
 * @Description: 全局静态资源变量
 */

public final class ActivityHolder {
    public static com.qiniu.android.storage.UploadManager store;
}
