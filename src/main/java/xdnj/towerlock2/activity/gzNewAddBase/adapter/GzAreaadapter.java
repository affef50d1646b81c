/*
 * Supplies an adapter-backed list with one row per entry in a GzshiBean's data list, showing each
 * entry's area name. A tap on a row's RelativeLayout is passed to the registered
 * onItemDeleteListener with that row's position. The bean's list is read again on every call, so
 * changes to it appear once the owner calls notifyDataSetChanged.
 */
package xdnj.towerlock2.activity.gzNewAddBase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.gzNewAddBase.bean.GzshiBean;

public class GzAreaadapter extends BaseAdapter{
    GzshiBean data;
    Context con;
    LayoutInflater inflater;

    public GzAreaadapter(Context con, GzshiBean data) {
        this.con = con;
        inflater = LayoutInflater.from(con);
        this.data = data;
    }
    @Override
    public int getCount() {
        // The count comes straight from the bean, so the bean and its list must be non-null before
        // the list first asks for it.
        return data.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewho viewho;
        if (convertView==null){
            convertView=inflater.inflate(R.layout.layout_gzarea,null);
            viewho=new Viewho();
            viewho.tv1=(TextView)convertView.findViewById(R.id.tv_gztext);
            viewho.re1=(RelativeLayout)convertView.findViewById(R.id.re_gzarea);
            convertView.setTag(viewho);
        }
        else {
            viewho= (Viewho) convertView.getTag();
        }
        viewho.tv1.setText(data.getData().get(position).getAreaName());
        viewho.re1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setOnItemDeleteClickListener must be
                // called before any row is tapped.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }
            class Viewho{
            TextView tv1;
            RelativeLayout re1;
    }
    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    //删除的接口
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }
}
