/*
 * Lists a plain list of BaseList entries with the same row layout as liebiaoAdapter, adding
 * fallbacks and status badges. The type text comes from getBaseTypeName and falls back to
 * getTypename when that is null or when reading it throws; a null address is shown as empty text.
 * The monitor and meter badges are shown only when the matching bind flag equals 1. Tapping the
 * address text reports the position to the listener set with setOnItemDeleteClickListener.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.newMapdatabean;

public class liebiaoceaAdapter extends BaseAdapter {
    Context con;
    LayoutInflater inflater;
    List<newMapdatabean.BaseList> cachemapdata;

    public liebiaoceaAdapter(Context con, List<newMapdatabean.BaseList> cachemapdata) {
        this.con = con;
        // The inflater is created only for a non-null context, and getView needs it whenever it
        // inflates a new row.
        if(con != null){
            inflater = LayoutInflater.from(con);
        }
        this.cachemapdata = cachemapdata;
    }

    @Override
    public int getCount() {
        // The count is the size of the list passed in, which is kept by reference and must not be
        // null.
        return cachemapdata.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewho vh;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.listviewliebiaoitem,null);
            vh = new Viewho();
            vh.tv1 = (TextView) convertView.findViewById(R.id.liebiaotvname);
            vh.tv2 = (TextView) convertView.findViewById(R.id.liebiaotvno);
            vh.tv3 = (TextView) convertView.findViewById(R.id.liebiaotvtype);
            vh.tv4 = (TextView) convertView.findViewById(R.id.liebiaotvadd);

            vh.monitornew = (TextView) convertView.findViewById(R.id.monitornew);
            vh.meternew = (TextView) convertView.findViewById(R.id.meternew);
            vh.electricitynew = (TextView) convertView.findViewById(R.id.electricitynew);
            convertView.setTag(vh);
        }else{
            vh = (Viewho) convertView.getTag();
        }
        vh.tv1.setText(cachemapdata.get(position).getBaseName());
        vh.tv2.setText(cachemapdata.get(position).getBaseNum());
        try {

            try {
                // A null type name falls back to getTypename.
                if(cachemapdata.get(position).getBaseTypeName() == null){
                    vh.tv3.setText(cachemapdata.get(position).getTypename());
                }else {
                    vh.tv3.setText(cachemapdata.get(position).getBaseTypeName());
                }

            }catch (Exception e){
                // Any exception thrown while reading or setting the type name also falls back to
                // getTypename.
                vh.tv3.setText(cachemapdata.get(position).getTypename());
            }

        }finally {

        }

        // The text is set to empty rather than left unchanged, because a recycled row would
        // otherwise keep the previous entry's address.
        if(cachemapdata.get(position).getBaseAddr() != null){
            vh.tv4.setText(cachemapdata.get(position).getBaseAddr());
        }else{
            vh.tv4.setText("");
        }

        // Both badges are reset to GONE first, since a recycled row may still show them; GONE also
        // removes their space from the layout.
        vh.monitornew.setVisibility(View.GONE);
        vh.meternew.setVisibility(View.GONE);

        // Example: deviceBind 1 and elemeterBind 0 show only the monitor badge; any value other
        // than 1 leaves a badge hidden.
        if(cachemapdata.get(position).getDeviceBind()==1){
            vh.monitornew.setVisibility(View.VISIBLE);
        }
        if(cachemapdata.get(position).getElemeterBind()==1){
            vh.meternew.setVisibility(View.VISIBLE);
        }


        // Set again on each bind so that a recycled row reports its current position.
        vh.tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });


        return convertView;
    }
/**
 * Holds the row's four text views and its badge views, found once when the row is inflated.
 */
class Viewho{
    TextView tv1,tv2,tv3,tv4,monitornew,meternew,electricitynew;
}
    
    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }

}
