// Stand-in for a Pangle (TT) ad image: no URL, so nothing is fetched.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    public String getImageUrl() {
        return "";
    }
}
