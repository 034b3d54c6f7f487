// Stand-in for Tencent X5 (TBS): as in the SDK, its ValueCallback is an android.webkit.ValueCallback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
