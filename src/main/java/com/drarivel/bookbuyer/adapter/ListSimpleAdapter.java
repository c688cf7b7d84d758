/*
 * Inflates each row once and pairs it with a CustomInflater from getInflater, stored on the row as
 * a tag. A reused row gets its inflater back and only has its values set. getInflater must return
 * a new instance on each call, since each one holds the views of a single row.
 */
package com.drarivel.bookbuyer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list whose rows are filled by a CustomInflater: it finds a row's views once and
 * sets its values on every bind.
 */
public abstract class ListSimpleAdapter<T> extends BaseAdapter {
    private List<T> data;
    private final Context context;
    private final int layoutId;

    public ListSimpleAdapter(List<T> data, Context context, int layoutId) {
        this.data = data;
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public abstract CustomInflater getInflater();

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem is never asked for a position.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomInflater<T> inflater;
        if (convertView == null) {
            // Inflated against parent without attaching, so the row keeps the layout params of its
            // root.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            inflater = getInflater();
            inflater.setCustomInflaterFindViewById(convertView);
            // Keyed by the layout id, so the rows' own tags stay free for the screens.
            convertView.setTag(layoutId, inflater);
        } else {
            inflater = (CustomInflater<T>) convertView.getTag(layoutId);
        }
        // Values are set on every bind, so a recycled row shows the new item.
        inflater.setTextValueAndTagMethod(getItem(position));
        return convertView;
    }

    public abstract static class CustomInflater<E> {
        public abstract void setCustomInflaterFindViewById(View v);

        public abstract void setTextValueAndTagMethod(E lineData);
    }
}
