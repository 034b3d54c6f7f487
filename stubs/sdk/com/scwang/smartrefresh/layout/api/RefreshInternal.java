// Stand-in for SmartRefreshLayout's RefreshInternal (see layout/SmartRefreshLayout.java).
package com.scwang.smartrefresh.layout.api;

public interface RefreshInternal {
    void setPrimaryColors(int... colors);
}
