package xdnj.towerlock2.activity.electricinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.Companyuserareabean;

/**
 * List adapter with one area name per row, over the user's own areas (workorder/myAreaList).
 */
public class ElectlistAdapter extends BaseAdapter {
    Companyuserareabean data;
    LayoutInflater inflater;

    public ElectlistAdapter(Context con, Companyuserareabean data) {
        inflater = LayoutInflater.from(con);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.getList() == null ? 0 : data.getList().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_gzarea, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_gztext);
        tv.setText(data.getList().get(position).getAreaName());
        return convertView;
    }
}
