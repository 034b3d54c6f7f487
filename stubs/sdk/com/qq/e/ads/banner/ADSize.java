// Stand-in for the Tencent ad (GDT) SDK banner size.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
