// Stand-in for SmartRefreshLayout's RefreshHeader (see layout/SmartRefreshLayout.java).
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
