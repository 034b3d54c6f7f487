// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh, served on no registry that has this
// package): a FrameLayout around the list that reports refresh and load-more to the listener. The
// pull and push gestures are autoRefresh() and autoLoadMore(); the header and footer are not shown.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    protected OnRefreshLoadMoreListener mListener;
    protected boolean mRefreshing, mLoading;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        return this;
    }

    public SmartRefreshLayout setPrimaryColors(int... colors) {
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
        return this;
    }

    /** Starts a refresh unless one or a load-more is running. */
    public boolean autoRefresh() {
        if (mRefreshing || mLoading) return false;
        mRefreshing = true;
        if (mListener != null) mListener.onRefresh(this);
        return true;
    }

    /** Starts a load-more unless one or a refresh is running. */
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading) return false;
        mLoading = true;
        if (mListener != null) mListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> mRefreshing = false, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(() -> mLoading = false, delayed);
        return this;
    }
}
