/*
 * Lists the meter records of a GzMeterBean, one row per record, showing its meter number and meter
 * type. Each row has a button whose taps go to the registered onItemDeleteListener along with the
 * row position. Rows are recycled through the Viewho stored as the view's tag, and the bean's list
 * is read fresh on every call.
 */
package xdnj.towerlock2.activity.gzNewAddBase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.gzNewAddBase.bean.GzMeterBean;

public class GzMeterAdapter extends BaseAdapter{
    GzMeterBean data;
    Context con;
    LayoutInflater inflater;

    public GzMeterAdapter(Context con, GzMeterBean data) {
        this.con = con;
        inflater = LayoutInflater.from(con);
        this.data = data;
    }

    @Override
    public int getCount() {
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
            // Inflating with a null parent means layout_ attributes on the root of gz_meter_item
            // are ignored.
            convertView=inflater.inflate(R.layout.gz_meter_item,null);
            viewho=new Viewho();
            viewho.tv1=(TextView)convertView.findViewById(R.id.gz_meter_no);
            viewho.tv2=(TextView)convertView.findViewById(R.id.gz_meter_type);
            viewho.bnt1=(Button) convertView.findViewById(R.id.bnt_gzbntok);
            convertView.setTag(viewho);
        }
        else {
            viewho= (Viewho) convertView.getTag();
        }
        // Both texts come from the same record at this position. For example, position 2 shows the
        // meter number and type of the third record.
        viewho.tv1.setText(data.getData().get(position).getElemeterNo());
        viewho.tv2.setText(data.getData().get(position).getElemeterType());
        // A new listener replaces the one left from the row's earlier use, so the position it
        // captures always matches the row now shown.
        viewho.bnt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onDeleteClick(position);
            }
        });
        return convertView;
    }
    class Viewho{
        TextView tv1;
        TextView tv2;
        Button bnt1;
    }
    private GzMeterAdapter.onItemDeleteListener mOnItemDeleteListener;

    /**
     * This must be set before the first button tap, since onClick calls the stored listener
     * directly.
     */
    public void setOnItemDeleteClickListener(GzMeterAdapter.onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    //删除的接口
    public interface onItemDeleteListener {
        void onDeleteClick(int i);
    }
}
