/*
 * Binds one alarm record to a row that shows its lock type, time, door, site name and site number.
 * The list handed to the constructor is read again when the row is tapped. A tap on the details
 * area then sends the door id, lock status and site number of the entry at this row's position
 * through myCallBack.startHolderCallBack4. When no list was given, the title is replaced with a
 * no-alarm message and no click handler is attached.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyAlarmMessageBean;
import xdnj.towerlock2.utils.UiUtils;

public class AlarmMessageHolder extends BaseHolder<MyAlarmMessageBean.AlarmListBean> {
    private TextView messageTitle;
    private TextView jFNum;
    private TextView jFName;
    private TextView minute;
    private TextView jFDoorName;
    /**
     * Used only to look up the tapped entry; the text on the row comes from appInfo.
     */
    private final List<MyAlarmMessageBean.AlarmListBean> list;
    private RelativeLayout rlParticulars;

    public AlarmMessageHolder(List<MyAlarmMessageBean.AlarmListBean> list){
        this.list=list;
    }
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.alarm_message_item, null);
        minute = (TextView) view.findViewById(R.id.minute);
        messageTitle = (TextView) view.findViewById(R.id.message_title);
        jFNum = (TextView) view.findViewById(R.id.jF_num);
        jFName = (TextView) view.findViewById(R.id.jF_name);
        jFDoorName = (TextView) view.findViewById(R.id.jF_door_name);
        rlParticulars = (RelativeLayout) view.findViewById(R.id.rl_particulars);
        return view;
    }

    @Override
    public void refreshView(final int position) {
        messageTitle.setText(appInfo.getLockTypeName());
        String createTime = appInfo.getCreateTime();
        // Drops the last two characters of the creation time, so "10:05:33.0" shows as "10:05:33";
        // a value shorter than two characters makes substring throw.
        minute.setText(createTime.substring(0, createTime.length() -2));
        jFDoorName.setText(appInfo.getDoorname());
        jFName.setText(appInfo.getBasename());
        jFNum.setText(appInfo.getBasenum());
        if (list==null){
            messageTitle.setText(MyApplication.getInstances().getString(R.string.hasnot_alarm_message));
        }else {
            rlParticulars.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Entries are read from list when the tap happens, not when the row is bound,
                    // so position must still be a valid index at that moment.
                    myHolderCallBack1(list.get(position).getDoorid(),list.get(position).getLockstaus(),list.get(position).getBaseno());
                }
            });
        }
    }
    private void myHolderCallBack1(String doorid, int lockstaus,String baseNo) {
        myCallBack.startHolderCallBack4(doorid,lockstaus,baseNo);
    }
}
