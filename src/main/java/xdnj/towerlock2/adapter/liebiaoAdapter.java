/*
 * Lists the base entries of a newMapdatabean in a ListView, showing each entry's name, number,
 * type name and address. Every call reads getBaseList() again, so the count and the rows follow
 * the bean's current list. Rows reuse their inflated views through a Viewho holder kept in the
 * view's tag. Tapping the address text reports the row position to the onItemDeleteListener set
 * with setOnItemDeleteClickListener.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.newMapdatabean;

public class liebiaoAdapter extends BaseAdapter {
    Context con;
    LayoutInflater inflater;
    newMapdatabean cachemapdata;

    public liebiaoAdapter(Context con, newMapdatabean cachemapdata) {
        this.con = con;
        inflater = LayoutInflater.from(con);
        this.cachemapdata = cachemapdata;
    }

    @Override
    public int getCount() {
        // The count comes from the bean's current base list, so the bean and its list must not be
        // null.
        return cachemapdata.getBaseList().size();
    }

    @Override
    public Object getItem(int position) {
        return cachemapdata.getBaseList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewho vh;
        // Views are looked up only once per inflated row; a recycled row brings its Viewho back
        // through the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.listviewliebiaoitem,null);
            vh = new Viewho();
            vh.tv1 = (TextView) convertView.findViewById(R.id.liebiaotvname);
            vh.tv2 = (TextView) convertView.findViewById(R.id.liebiaotvno);
            vh.tv3 = (TextView) convertView.findViewById(R.id.liebiaotvtype);
            vh.tv4 = (TextView) convertView.findViewById(R.id.liebiaotvadd);
            convertView.setTag(vh);
        }else{
            vh = (Viewho) convertView.getTag();
        }
        vh.tv1.setText(cachemapdata.getBaseList().get(position).getBaseName());
        vh.tv2.setText(cachemapdata.getBaseList().get(position).getBaseNum());
        vh.tv3.setText(cachemapdata.getBaseList().get(position).getBaseTypeName());
        vh.tv4.setText(cachemapdata.getBaseList().get(position).getBaseAddr());
        // The listener is set again on each bind, so a recycled row reports its current position
        // and not the one it first showed.
        vh.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before the user
                // can tap.
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });


        return convertView;
    }
/**
 * Holds the four text views of one row: name, number, type and address.
 */
class Viewho{
    TextView tv1,tv2,tv3,tv4;
}
    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    private onItemDeleteListener mOnItemDeleteListener;

    /**
     * Receives the position of the row whose address text was tapped.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

}
