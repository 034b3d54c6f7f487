// Stand-in for Tencent TMSDK: the ad entity of a coin task (only the package name is used).
package com.tmsdk.module.ad;

public class StyleAdEntity {
    public String mPkgName;
    public String mUniqueKey;
}
