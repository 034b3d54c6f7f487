// Stand-in for SmartRefreshLayout's RefreshFooter (see layout/SmartRefreshLayout.java).
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
