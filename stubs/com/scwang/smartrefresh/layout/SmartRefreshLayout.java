/*
 * Stand-in for the refresh layout library's view: a FrameLayout around the content that keeps the
 * refresh and load-more states and calls its listeners; autoLoadMore stands for the pull-up gesture.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Keeps the refresh and load-more states as plain flags and calls the listeners at once, with no
 * header, footer, gesture or animation as the library's view has; a refresh clears noMoreData, so
 * load-more may run again.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true, enableLoadMore = true;
    public boolean refreshing, loading, noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnRefreshLoadMoreListener refreshLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshLoadMoreListener = listener;
    }

    @Override
    public void fmh() {
        if (refreshing || !enableRefresh) {
            return;
        }
        refreshing = true;
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.fyk(this);
        }
    }

    public void autoLoadMore() {
        if (loading || refreshing || noMoreData || !enableLoadMore) {
            return;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (refreshLoadMoreListener != null) {
            refreshLoadMoreListener.fyb(this);
        }
    }

    @Override
    public void fkq(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void fkp(boolean enable) {
        enableLoadMore = enable;
    }

    @Override
    public void flw() {
        refreshing = false;
    }

    @Override
    public void flv() {
        loading = false;
    }

    @Override
    public void flx() {
        loading = false;
    }

    @Override
    public void fmf() {
        loading = false;
        noMoreData = true;
    }
}
