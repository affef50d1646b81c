package xdnj.towerlock2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import xdnj.towerlock2.holder.BaseHolder;

/**
 * A list adapter whose rows are BaseHolders: the subclass only says which holder to make. A row
 * view is reused with the holder kept in its tag.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    private List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder holder;
        if (convertView == null) {
            holder = getHolder();
        } else {
            holder = (BaseHolder) convertView.getTag();
        }
        holder.setData(getItem(position), position);
        return holder.convertView;
    }

    public abstract BaseHolder getHolder();
}
