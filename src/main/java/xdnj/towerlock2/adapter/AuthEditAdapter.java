/*
 * ListView adapter whose rows are built from the shouquan_item layout. It keeps a ViewHolder in
 * each row's tag so that recycled rows skip layout inflation and view lookups. The constructor
 * stores the caller's list and a Context, and getView uses that Context to inflate new rows. Auth
 * is a type parameter of the class, not a concrete type, so the adapter places no constraint on
 * its elements.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xdnj.towerlock2.R;

public class AuthEditAdapter<Auth> extends BaseAdapter {

    private Context context;

    /**
     * The empty ArrayList here is replaced by whatever the constructor receives, and the caller's
     * list is kept by reference rather than copied.
     */
    List<Auth> list = new ArrayList<>();

    public AuthEditAdapter(List<Auth> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
       ViewHolder viewHolder;
        // A null convertView means no row is available for reuse. In that case a new row is
        // inflated, and its child views are looked up once and cached in the holder; otherwise the
        // holder saved in the tag is reused.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.shouquan_item, null);
            viewHolder.textWeizhi = (TextView) convertView.findViewById(R.id.text_weizhi1);
            viewHolder.ivShanchu = (ImageButton) convertView.findViewById(R.id.iv_shanchu1);

            viewHolder.rl1 = (RelativeLayout) convertView.findViewById(R.id.rl_1);
            viewHolder.jifangNum = (TextView) convertView.findViewById(R.id.jifang_num);
            viewHolder.jifangMen = (TextView) convertView.findViewById(R.id.jifang_men);
            viewHolder.shouquanMoshi = (TextView) convertView.findViewById(R.id.shouquan_moshi);
            viewHolder.txAuthCreattime = (TextView) convertView.findViewById(R.id.tx_auth_creattime);
            viewHolder.llAuthCreattime = (LinearLayout) convertView.findViewById(R.id.ll_auth_creattime);
            viewHolder.txAuthNum = (TextView) convertView.findViewById(R.id.tx_auth_num);
            viewHolder.llAuthNum = (LinearLayout) convertView.findViewById(R.id.ll_auth_num);
            viewHolder.txAuthRata = (TextView) convertView.findViewById(R.id.tx_auth_rata);
            viewHolder.llAuthRata = (LinearLayout) convertView.findViewById(R.id.ll_auth_rata);
            viewHolder.shouquanStarttime = (TextView) convertView.findViewById(R.id.shouquan_starttime);
            viewHolder.shouquanEndtime = (TextView) convertView.findViewById(R.id.shouquan_endtime);
            viewHolder.llAuthAuthtime = (LinearLayout) convertView.findViewById(R.id.ll_auth_authtime);
            viewHolder.yaoshi = (Button) convertView.findViewById(R.id.kaisuo2);
            viewHolder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
            viewHolder.llButton = (LinearLayout) convertView.findViewById(R.id.ll_button);

            // Saving the holder in the tag is what lets the else branch below recover it; without
            // it, getTag would return null and the later field access would fail.
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // This is set outside the creation branch, so a recycled row gets a new listener on every
        // bind instead of keeping the one from its previous position.
        viewHolder.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so that findViewById runs only when a row is first created.
     */
    class ViewHolder{
        TextView textWeizhi;
        ImageButton ivShanchu;
        RelativeLayout rl1;
        TextView jifangNum;//蜂柜编号
        TextView jifangMen;//蜂柜门
        TextView shouquanMoshi;
        TextView txAuthCreattime;
        LinearLayout llAuthCreattime;
        TextView txAuthNum;
        LinearLayout llAuthNum;
        TextView txAuthRata;
        LinearLayout llAuthRata;
        TextView shouquanStarttime;
        TextView shouquanEndtime;
        LinearLayout llAuthAuthtime;
        Button shuru;
        Button yaoshi;
        CheckBox cbSelect;
        LinearLayout llButton;
    }
}
