/*
 * Lists place search results, each with a name, an address and a mark shown only on the row whose
 * position equals a stored index. Callers set the index with setNotifyTip and clear it with
 * resetNotifyTip. Neither call refreshes the list, so the mark moves only when rows are next
 * bound, for example after notifyDataSetChanged.
 */
package xdnj.towerlock2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.machineroom.bean.PoiResultBean;

/**
 * 用于搜索按钮展示搜索结果列表
 */
public class PoiSearchAdapter extends BaseAdapter {
    List<PoiResultBean> mList;
    LayoutInflater mInflater;
    /**
     * Position of the marked row; -1 means no row, since no position is negative.
     */
    int notifyTip;

    public PoiSearchAdapter(LayoutInflater inflater, List<PoiResultBean> lists) {
        this.mList = lists;
        this.mInflater = inflater;
        this.notifyTip = -1;
    }

    public void setNotifyTip(int position) {
        this.notifyTip = position;
    }

    public void resetNotifyTip() {
        this.notifyTip = -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching keeps the item layout's own layout
            // parameters.
            convertView = mInflater.inflate(R.layout.item_poi_result, parent, false);
            holder = new MyViewHolder();
            holder.placeName = (TextView) convertView.findViewById(R.id.tx_name);
            holder.placeAddree = (TextView) convertView.findViewById(R.id.tx_address);
            holder.placeSelected = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.placeName.setText(mList.get(position).getName());
            holder.placeAddree.setText(mList.get(position).getAddress());
            holder.placeSelected.setBackgroundResource(R.drawable.empty);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Name, address and mark are set on every bind, fresh or recycled, so a recycled row never
        // keeps another row's text or mark.
        holder.placeName.setText(mList.get(position).getName());
        holder.placeAddree.setText(mList.get(position).getAddress());
        // Example: after setNotifyTip(2), only the third row shows the selected drawable, and
        // every other row shows the empty one.
        if (this.notifyTip == position) {
            holder.placeSelected.setBackgroundResource(R.drawable.selected);
        } else {
            holder.placeSelected.setBackgroundResource(R.drawable.empty);
        }
        return convertView;
    }

    private class MyViewHolder {
        TextView placeName;
        TextView placeAddree;
        ImageView placeSelected;
    }
}
