// Stand-in for SmartRefreshLayout's RefreshLayout (see layout/SmartRefreshLayout.java).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
