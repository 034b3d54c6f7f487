// Stand-in for SmartRefreshLayout's ClassicsFooter (see layout/SmartRefreshLayout.java): a plain text line.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setText("上拉加载更多");
    }
}
