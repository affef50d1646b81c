/*
 * Turns each inspection record into a list row showing its area name, base name, eleno, creation
 * time, user name and up to three photo thumbnails. It holds the caller's list by reference, so
 * the caller changes that list and then calls notifyDataSetChanged. Taps on a row's delete button
 * or its thumbnails are not handled here. They go to the single registered onItemDeleteListener,
 * with the row position and either -1 or the photo index.
 */
package xdnj.towerlock2.activity.electricinspection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.electricinspection.bean.ElehistoryBean;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class HistoryRecordsAdapter extends BaseAdapter {

    Context con;
    LayoutInflater inflater;
    private onItemDeleteListener mOnItemDeleteListener;
    List<ElehistoryBean.Elelist> elehistoryBean;
    String[] imgs;

    public HistoryRecordsAdapter(Context con, List<ElehistoryBean.Elelist> elehistoryBean) {
        this.con = con;
        this.elehistoryBean = elehistoryBean;
        this.inflater = LayoutInflater.from(con);
    }
    @Override
    public int getCount() {
        return elehistoryBean.size();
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
    public View getView( final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Rows are recycled: a new view is inflated, and its child views are cached in a
        // ViewHolder tag, only when no view is passed in.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_historyele_item, null);
            vh = new ViewHolder();
            vh.area_name = (TextView) convertView.findViewById(R.id.lv_ele_area_name);
            vh.Inspection_time = (TextView) convertView.findViewById(R.id.lv_ele_Inspection_time);
            vh.base_name = (TextView) convertView.findViewById(R.id.lv_ele_base_name);
            vh.bnt_ele_history_del = (ImageView) convertView.findViewById(R.id.bnt_ele_history_del);
            vh.ele_id = (TextView) convertView.findViewById(R.id.lv_ele_ele_id);
            vh.lv_Check = (TextView) convertView.findViewById(R.id.lv_Check);
            vh.elehistoryimg1 = (ImageView) convertView.findViewById(R.id.elehistoryimg1);
            vh.elehistoryimg2 = (ImageView) convertView.findViewById(R.id.elehistoryimg2);
            vh.elehistoryimg3 = (ImageView) convertView.findViewById(R.id.elehistoryimg3);
            convertView.setTag(vh);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        // All three thumbnails are hidden first because a recycled row may still show the previous
        // record's photos; the loop then shows only the ones this record has.
        vh.elehistoryimg1.setVisibility(View.GONE);
        vh.elehistoryimg2.setVisibility(View.GONE);
        vh.elehistoryimg3.setVisibility(View.GONE);
        vh.area_name.setText(elehistoryBean.get(position).getAreaname());
        vh.base_name.setText(elehistoryBean.get(position).getBasename());
        vh.ele_id.setText(elehistoryBean.get(position).getEleno());
        vh.Inspection_time.setText(DateUtil.stampToDate(elehistoryBean.get(position).getCreatetime()));
        vh.lv_Check.setText(elehistoryBean.get(position).getUsername());

        // Splitting an empty imgpath would give one empty entry, so an empty path is mapped to no
        // photos instead. Entries past the third are logged but get no thumbnail: with "a,b,c,d",
        // four URLs are logged and three are shown.
        imgs = elehistoryBean.get(position).getImgpath().isEmpty() ? new String[0] : elehistoryBean.get(position).getImgpath().split(",");
        for (int i = 0; i < imgs.length; i++) {
            if (i==0){
                vh.elehistoryimg1.setVisibility(View.VISIBLE);
                Glide.with(con).load(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+imgs[i]).into(vh.elehistoryimg1);
            }
            if (i==1){
                vh.elehistoryimg2.setVisibility(View.VISIBLE);
                Glide.with(con).load(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+imgs[i]).into(vh.elehistoryimg2);
            }
            if (i==2){
                vh.elehistoryimg3.setVisibility(View.VISIBLE);
                Glide.with(con).load(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+imgs[i]).into(vh.elehistoryimg3);
            }
            LogUtils.e(SharePrefrenceUtils.getInstance().getUrl()+"/userInfo/detailApp?fileUrl="+imgs[i]);
        }

        // Listeners are set again on every bind so they capture this call's position, not the
        // position the recycled view was first built for. A listener has to be registered before
        // any tap, because the field is used without a check.
        vh.bnt_ele_history_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position,-1);
            }
        });

        vh.elehistoryimg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position,0);
            }
        });
        vh.elehistoryimg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position,1);
            }
        });
        vh.elehistoryimg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemDeleteListener.onDeleteClick(position,2);
            }
        });
        return convertView;
    }

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * i is the row position, and index is -1 for delete or 0 to 2 for the tapped thumbnail.
     */
    public interface onItemDeleteListener {
        void onDeleteClick(int i,int index);
    }
    class ViewHolder {
        TextView area_name, base_name, ele_id, Inspection_time,lv_Check;
        ImageView bnt_ele_history_del,elehistoryimg1,elehistoryimg2,elehistoryimg3;
    }
}
