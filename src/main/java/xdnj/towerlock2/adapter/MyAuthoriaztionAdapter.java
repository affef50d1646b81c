/*
 * Binds one authorization JsonBean per row of a BaseRecyclerViewAdapter list, choosing from the
 * bean's authType string which detail rows to show and what text to put in them. bindData first
 * makes six of the RelativeLayout rows visible. The switch then hides the rows that do not apply
 * to that type and fills the type label, the creation date and the fields that do apply.
 * Visibility is reset on every bind, so a recycled view does not keep rows hidden for an earlier
 * item's type.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;
import xdnj.towerlock2.recyclerview.adapter.JsonBean;

public class MyAuthoriaztionAdapter extends BaseRecyclerViewAdapter<JsonBean> {

    Context con;


    /**
     * The context, data list and row layout id go to the base adapter; the context is also kept in
     * con.
     */
    public MyAuthoriaztionAdapter(Context context, List<JsonBean> datas, int layoutId) {
        super(context, datas, layoutId);
        con=context;
    }


    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBean data, int position) {
        // authoriz_ln_creattime and authoriz_ln_modle are neither hidden nor shown here, so they
        // keep whatever visibility the layout gives them.
        RelativeLayout authoriz_ln_dangqianzhuangtiai = (RelativeLayout) holder.getView(R.id.authoriz_ln_dangqianzhuangtiai);
        RelativeLayout authoriz_ln_creattime = (RelativeLayout) holder.getView(R.id.authoriz_ln_creattime);
        RelativeLayout authoriz_ln_cishu = (RelativeLayout) holder.getView(R.id.authoriz_ln_cishu);
        RelativeLayout authoriz_ln_door = (RelativeLayout) holder.getView(R.id.authoriz_ln_door);
        RelativeLayout authoriz_ln_modle = (RelativeLayout) holder.getView(R.id.authoriz_ln_modle);
        RelativeLayout authoriz_ln_baseid = (RelativeLayout) holder.getView(R.id.authoriz_ln_baseid);
        RelativeLayout authoriz_ln_shijian = (RelativeLayout) holder.getView(R.id.authoriz_ln_shijian);
        RelativeLayout authoriz_ln_pinlv = (RelativeLayout) holder.getView(R.id.authoriz_ln_pinlv);
        // This reset must come before the switch. Without it, a row hidden for one type would stay
        // hidden when the view is rebound to an item of another type.
        authoriz_ln_dangqianzhuangtiai.setVisibility(View.VISIBLE);
        authoriz_ln_cishu.setVisibility(View.VISIBLE);
        authoriz_ln_door.setVisibility(View.VISIBLE);
        authoriz_ln_baseid.setVisibility(View.VISIBLE);
        authoriz_ln_shijian.setVisibility(View.VISIBLE);
        authoriz_ln_pinlv.setVisibility(View.VISIBLE);
        final TextView authoririaztion_basename = (TextView) holder.getView(R.id.authoririaztion_basename);
        ImageView authoririaztion_deleted = (ImageView) holder.getView(R.id.authoririaztion_deleted);
        final TextView authoririaztion_baseid = (TextView) holder.getView(R.id.authoririaztion_baseid);
        final TextView authoririaztion_type = (TextView) holder.getView(R.id.authoririaztion_type);
        final TextView authoririaztion_dianweimen = (TextView) holder.getView(R.id.authoririaztion_dianweimen);
        // Every listed case hides authoriz_ln_dangqianzhuangtiai, and this text view is never
        // filled.
        final TextView authoririaztion_dangqianzhuangtai = (TextView) holder.getView(R.id.authoririaztion_dangqianzhuangtai);
        final TextView authoririaztion_creattime = (TextView) holder.getView(R.id.authoririaztion_creattime);
        final TextView authoririaztion_cishu = (TextView) holder.getView(R.id.authoririaztion_cishu);
        final TextView authoririaztion_pinlv = (TextView) holder.getView(R.id.authoririaztion_pinlv);
        final TextView authoririaztion_shijian = (TextView) holder.getView(R.id.authoririaztion_shijian);
        // Matches exact strings only. A null authType makes the string switch throw
        // NullPointerException. Any value not listed leaves all six reset rows visible, with the
        // texts the recycled view last held.
        switch (data.getAuthType()) {
            // Count type: shows the base name, basenum, door name and opennum count, and hides the
            // pinlv, shijian and dangqianzhuangtiai rows.
            case "0":
                authoriz_ln_pinlv.setVisibility(View.GONE);
                authoriz_ln_shijian.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                // Labels are read through the application instance rather than con; texts are set
                // only on rows this case keeps visible.
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.count_auth));
                authoririaztion_basename.setText(data.getBaseName());
                authoririaztion_baseid.setText(data.getBasenum());
                authoririaztion_dianweimen.setText(data.getDoorName());
                authoririaztion_cishu.setText(data.getOpennum());
                authoririaztion_creattime.setText(data.getAuthDate());
                break;
            // Time type: swaps the cishu row for the shijian row, filled with a date span.
            case "1":
                authoriz_ln_cishu.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_pinlv.setVisibility(View.GONE);
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.time_auth));
                authoririaztion_basename.setText(data.getBaseName());
                authoririaztion_baseid.setText(data.getBasenum());
                authoririaztion_dianweimen.setText(data.getDoorName());
                authoririaztion_creattime.setText(data.getAuthDate());
                // Span format: begin date, CR LF, the to string, then the end date. Begin date A
                // and end date B give "A", a line break, then the to string directly followed by
                // "B".
                authoririaztion_shijian.setText(data.getBeginDate() + "\r\n" + MyApplication.getInstances().getApplicationContext().getString(R.string.to) + data.getEndDate());
                break;
            // Week type: keeps both the pinlv row, for the rate, and the shijian row, filled from
            // begin and end times rather than dates.
            case "2":
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_cishu.setVisibility(View.GONE);
                authoririaztion_basename.setText(data.getBaseName());
                authoririaztion_dianweimen.setText(data.getDoorName());
                authoririaztion_baseid.setText(data.getBasenum());
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.week_auth));
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_pinlv.setText(data.getRate());
                authoririaztion_shijian.setText(data.getBeginTime() + "\r\n" + MyApplication.getInstances().getApplicationContext().getString(R.string.to) + data.getEndTime());
                break;
            // From here on the basenum and door rows are hidden and the name row shows a company
            // or area name instead of a base name. Type 10 keeps only the name, type label, date
            // and opennum count.
            case "10":
                authoriz_ln_baseid.setVisibility(View.GONE);
                authoriz_ln_door.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_shijian.setVisibility(View.GONE);
                authoriz_ln_pinlv.setVisibility(View.GONE);
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.area_auth));
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_cishu.setText(data.getOpennum());
                authoririaztion_basename.setText(data.getCompanyname());
                break;
            // Type 11 pairs the company name with a begin–end date span, laid out like type 1.
            case "11":
                authoriz_ln_baseid.setVisibility(View.GONE);
                authoriz_ln_door.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_cishu.setVisibility(View.GONE);
                authoriz_ln_pinlv.setVisibility(View.GONE);
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.company_time_pre_auth));
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_shijian.setText(data.getBeginDate() + "\r\n" + MyApplication.getInstances().getApplicationContext().getString(R.string.to) + data.getEndDate());
                authoririaztion_basename.setText(data.getCompanyname());
                break;
            // Type 12 pairs the company name with a rate and a begin–end time span, laid out like
            // type 2.
            case "12":
                authoriz_ln_baseid.setVisibility(View.GONE);
                authoriz_ln_door.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_cishu.setVisibility(View.GONE);
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.company_week_pre_auth));
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_shijian.setText(data.getBeginTime() + "\r\n" + MyApplication.getInstances().getApplicationContext().getString(R.string.to) + data.getEndTime());
                authoririaztion_basename.setText(data.getCompanyname());
                authoririaztion_pinlv.setText(data.getRate());
                break;
            // Types 20 to 22 repeat 10 to 12 but fill the name row from getAreaName; type 20 shows
            // the opennum count.
            case "20":
                authoriz_ln_baseid.setVisibility(View.GONE);
                authoriz_ln_door.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_shijian.setVisibility(View.GONE);
                authoriz_ln_pinlv.setVisibility(View.GONE);
                authoririaztion_basename.setText(data.getAreaName());
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.area_count_pre_auth));
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_cishu.setText(data.getOpennum());
                break;
            // Area name with a begin–end date span; pinlv and cishu are hidden.
            case "21":
                authoriz_ln_baseid.setVisibility(View.GONE);
                authoriz_ln_door.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_pinlv.setVisibility(View.GONE);
                authoriz_ln_cishu.setVisibility(View.GONE);
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.area_time_pre_auth));
                authoririaztion_basename.setText(data.getAreaName());
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_shijian.setText(data.getBeginDate() + "\r\n" + MyApplication.getInstances().getApplicationContext().getString(R.string.to) + data.getEndDate());
                break;
            // Area name with a rate and a time span; only the baseid, door, dangqianzhuangtiai and
            // cishu rows are hidden.
            case "22":
                authoriz_ln_baseid.setVisibility(View.GONE);
                authoriz_ln_door.setVisibility(View.GONE);
                authoriz_ln_dangqianzhuangtiai.setVisibility(View.GONE);
                authoriz_ln_cishu.setVisibility(View.GONE);
                authoririaztion_basename.setText(data.getAreaName());
                authoririaztion_type.setText(MyApplication.getInstances().getString(R.string.area_week_pre_auth));
                authoririaztion_creattime.setText(data.getAuthDate());
                authoririaztion_pinlv.setText(data.getRate());
                authoririaztion_shijian.setText(data.getBeginTime() + "\r\n" + MyApplication.getInstances().getApplicationContext().getString(R.string.to) + data.getEndTime());
                break;

        }

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
}
