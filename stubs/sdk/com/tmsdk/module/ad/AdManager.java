// Stand-in for Tencent TMSDK's ad manager: answers each ad event it is told of with a report
// result; it talks to no server.
package com.tmsdk.module.ad;

public class AdManager {
    public boolean init() {
        return true;
    }

    private AdAppReportResult report(String event, StyleAdEntity entity) {
        return new AdAppReportResult(event, entity == null ? null : entity.mPkgName);
    }

    public void onAdDisplay(StyleAdEntity entity) { report("display", entity); }

    public void onAdClick(StyleAdEntity entity) { report("click", entity); }

    public AdAppReportResult onAdAppDownloadSucceed(StyleAdEntity entity, String path) { return report("download", entity); }

    public AdAppReportResult onAdAppInstall(StyleAdEntity entity) { return report("install", entity); }

    public AdAppReportResult onAdAppActive(StyleAdEntity entity) { return report("active", entity); }
}
