// Stand-in for the GridViewPager library's com.belvabex.gvp.adapter.GVPAdapter (library not served): the items of a
// GridViewPager, each shown from layoutResId and filled by bind(); positions count across all pages.
package com.belvabex.gvp.adapter;

import android.view.View;

import com.belvabex.gvp.listener.OnItemClickListener;

import java.util.List;

public abstract class GVPAdapter<T> {
    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener<T> onItemClickListener;

    public GVPAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    /** Fills item (inflated from layoutResId) for the item at position. */
    public abstract void bind(View item, int position, T data);

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }
}
