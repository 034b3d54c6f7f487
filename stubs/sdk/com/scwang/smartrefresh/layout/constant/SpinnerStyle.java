// Stand-in for SmartRefreshLayout's SpinnerStyle (see layout/SmartRefreshLayout.java).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Scale
}
