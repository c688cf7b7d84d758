/*
 * Adds a footer at construction and starts a load when the footer is tapped or the list comes to
 * rest at its end. The listener's onLoadMore does the fetch, and the caller must answer with
 * stopLoadMore, which re-arms loading or marks the end.
 */
package com.drarivel.bookbuyer.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that loads more rows when its XFooterView is tapped or the list is scrolled to the end.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private final XFooterView mFooterView;
    private IXListViewListener mListener;
    private boolean mLoading = false;
    private boolean mHasMore = true;

    public interface IXListViewListener {
        void onLoadMore();
    }

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = new XFooterView(context);
        mFooterView.setOnClickListener(v -> startLoadMore());
        // The footer is not selectable, so tapping it fires only its own click listener and not
        // item clicks; it still counts in getCount.
        addFooterView(mFooterView, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void startLoadMore() {
        // At most one load runs at a time, none starts after the end, and none starts without a
        // listener.
        if (mLoading || !mHasMore || mListener == null) return;
        mLoading = true;
        mFooterView.setState(XFooterView.STATE_LOADING);
        mListener.onLoadMore();
    }

    /**
     * Ends a load; hasMore false shows that no rows are left.
     */
    public void stopLoadMore(boolean hasMore) {
        mLoading = false;
        mHasMore = hasMore;
        mFooterView.setState(hasMore ? XFooterView.STATE_NORMAL : XFooterView.STATE_NOMORE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer, so this fires when the footer is visible: 20 rows make
        // getCount 21 and the last visible position 20.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
