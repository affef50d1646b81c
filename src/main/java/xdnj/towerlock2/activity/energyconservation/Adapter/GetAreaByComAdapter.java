package xdnj.towerlock2.activity.energyconservation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.energyconservation.bean.GetAreaByCompanyBean;

/**
 * List adapter with one area name per row, over a company's areas (companyInfo/getCompanyAreaByCompanyId).
 */
public class GetAreaByComAdapter extends BaseAdapter {
    GetAreaByCompanyBean data;
    LayoutInflater inflater;

    public GetAreaByComAdapter(Context con, GetAreaByCompanyBean data) {
        inflater = LayoutInflater.from(con);
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.getAreaList() == null ? 0 : data.getAreaList().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getAreaList().get(position);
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
        tv.setText(data.getAreaList().get(position).getAreaName());
        return convertView;
    }
}
