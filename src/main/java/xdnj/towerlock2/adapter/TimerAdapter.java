/*
 * Shows a ListView of open records, giving for each one the time elapsed since it was opened,
 * together with its base and door names. getView reuses rows through a ViewHolder stored in the
 * view's tag and parses openTime with the pattern "yyyy-MM-dd HH:mm:ss" in the device's default
 * time zone. It subtracts that time from the current time and splits the difference into days,
 * hours, minutes and seconds. The row button passes the position and the parsed open time in
 * milliseconds to the LeaveButton registered with setLeaveButtonClick. The elapsed time is worked
 * out only when a row is drawn, so it moves forward only when the list redraws.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.HomeLeaveBaseInfoBean;
import xdnj.towerlock2.utils.LogUtils;

public class TimerAdapter extends BaseAdapter {

    private List<HomeLeaveBaseInfoBean.OpenListByAccountBean> newHomeLeaveBaseInfoBean;

    class ViewHolder {
        TextView title;
        RelativeLayout btnSite;
        TextView txMachine;
    }

    /**
     * Shared by every row: it holds the open time most recently parsed by getView.
     */
    private long time;

    private Context context;
    
    public TimerAdapter(List<HomeLeaveBaseInfoBean.OpenListByAccountBean> newHomeLeaveBaseInfoBean, Context context) {
        this.newHomeLeaveBaseInfoBean = newHomeLeaveBaseInfoBean;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return newHomeLeaveBaseInfoBean == null ? 0 : newHomeLeaveBaseInfoBean.size();
    }

    @Override
    public Object getItem(int position) {
        return newHomeLeaveBaseInfoBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the ListView has no recycled view to offer; otherwise
        // the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.off_site_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.timer_item);
            holder.btnSite = (RelativeLayout) convertView.findViewById(R.id.btn_site);
            holder.txMachine = (TextView) convertView.findViewById(R.id.tx_machine);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        long newtime;
        String openTime = newHomeLeaveBaseInfoBean.get(position).getOpenTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            time = df.parse(openTime).getTime();

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Copies the shared field into a final local so the click listener keeps this row's open
        // time even after later rows overwrite the field.
        final long openMillis = time;
        // Both times are cut to whole seconds before subtracting, so newtime is the elapsed time
        // in seconds.
        newtime = System.currentTimeMillis()/1000 - time/1000;
        LogUtils.e(time+"");
        LogUtils.e(newtime+"");


        // Example: newtime = 93784 gives day 1, hour 7384 / 3600 = 2, minute 184 / 60 = 3 and
        // second 4.
        long day = newtime / (24 * 60 * 60);
        long hour = (newtime % (24 * 60 * 60)) / (60 * 60);
        long minute = (newtime % (60 * 60)) / 60;
        long second = newtime % 60;


        LogUtils.e(fomatData(day));
        Integer.parseInt(fomatData(day));
        // Under one day the day part is left out, so 3725 seconds shows as "01:02:05"; the 93784
        // example shows as 1, then the day string, then " 02:03:04".
        if (day<1){
            fomatData(hour);
            holder.title.setText(fomatData(hour)+":"+fomatData(minute)+":"+fomatData(second));
        }else{
            holder.title.setText(day+context.getResources().getString(R.string.day)+" "+fomatData(hour)+":"+fomatData(minute)+":"+fomatData(second));
        }

        // Base name and door name are joined with two spaces.
        holder.txMachine.setText(newHomeLeaveBaseInfoBean.get(position).getBaseName() + "  " + newHomeLeaveBaseInfoBean.get(position).getDoorName());

        holder.btnSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (leaveButton != null) {
                    // Without a registered LeaveButton the click does nothing.
                    leaveButton.leaveClick(position, openMillis);
                }
            }
        });

        return convertView;
    }

    /**
     * Pads to at least two digits, so 5 becomes "05"; values of 100 or more are left as they are.
     */
    private String fomatData(long data) {
        return String.format("%02d", data);
    }


    private LeaveButton leaveButton;

    public interface LeaveButton {
        //点击事件
        void leaveClick(int position, long time);
    }

    public void setLeaveButtonClick(LeaveButton leaveButton) {
        this.leaveButton = leaveButton;
    }
}
