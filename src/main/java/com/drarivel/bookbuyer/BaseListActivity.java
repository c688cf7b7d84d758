/*
 * Pages an XListView for subclasses. A load-more gesture moves start on by 20 and calls getData,
 * whose results come back through setData into one list that the adapter shares. Subclasses supply
 * the list view, adapter, item taps and fetching, and onResume hands off to setOnResumeData.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.AdapterView;

import com.drarivel.bookbuyer.XListView.XListView;
import com.drarivel.bookbuyer.adapter.ListSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with an XListView paged 20 rows at a time: start is the offset of the last page asked
 * for.
 */
public abstract class BaseListActivity<T> extends BaseActivity {
    protected int start = 0;
    private final List<T> listData = new ArrayList<>();
    private ListSimpleAdapter adapter;

    @Override
    public void initData() {
        getXListView().setXListViewListener(() -> {
            // Offsets run 0, 20, 40 and so on; a subclass that reloads from the first page must
            // set start back to 0 itself.
            start += 20;
            getData(start);
        });
        getXListView().setOnItemClickListener(this::setOnItemClickListener);
        initListData();
    }

    /**
     * A page asked for at offset 0 replaces the rows; a later page is appended.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<T> list) {
        if (start == 0) {
            listData.clear();
        }
        listData.addAll(list);
        if (adapter == null) {
            // Created once, on the first page.
            adapter = getListSimpleAdapter(listData);
            getXListView().setAdapter(adapter);
        } else {
            // The adapter holds listData itself, so refreshing it is enough.
            adapter.notifyDataSetChanged();
        }
        // A page under 20 rows ends paging: 13 rows gives stopLoadMore(false). Exactly 20 keeps
        // paging open, so one more, possibly empty, request can follow.
        getXListView().stopLoadMore(list.size() >= 20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setOnResumeData();
    }

    public abstract void initListData();

    public abstract XListView getXListView();

    public abstract ListSimpleAdapter getListSimpleAdapter(List<T> list);

    public abstract void setOnItemClickListener(AdapterView<?> parent, View view, int position, long id);

    public abstract void getCount(boolean refresh);

    public abstract void setRefreshData();

    public abstract void setOnResumeData();

    public abstract void getData(int start);
}
