// Stand-in for Tencent TMSDK: the result of an ad event report.
package com.tmsdk.module.ad;

public class AdAppReportResult {
    public String event;
    public String pkg;

    public AdAppReportResult(String event, String pkg) {
        this.event = event;
        this.pkg = pkg;
    }
}
