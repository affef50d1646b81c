package xdnj.towerlock2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import xdnj.towerlock2.R;

/**
 * Rows of the BLE keys/locks found by the key-binding scan: each map holds "name" and "UUID". The
 * row chosen through setSelectedItem is highlighted.
 */
public class BindKeyAdapter extends BaseAdapter {
    private List<Map<String, String>> list;
    private LayoutInflater inflater;
    private int selectedItem = -1;

    public BindKeyAdapter(List<Map<String, String>> list, Context context) {
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bind_key, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tx_bind_key_name);
        TextView uuid = (TextView) convertView.findViewById(R.id.tx_bind_key_uuid);
        name.setText(list.get(position).get("name"));
        uuid.setText(list.get(position).get("UUID"));
        convertView.setBackgroundColor(position == selectedItem ? Color.parseColor("#BBDEFB") : Color.TRANSPARENT);
        return convertView;
    }
}
