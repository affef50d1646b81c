/*
 * Binds a list of door-lock alarm records to list view rows, one row per record, and reuses
 * inflated rows through a holder kept in each row's tag. Each row shows the door name, a lock-type
 * label chosen from the record's numeric lock model, and the lock number. A status label's text
 * and colour, and the visibility of four alarm-detail views, depend on the record's numeric
 * status. Two buttons in every row pass clicks, with the row position, to the callback object
 * given at construction. Rows are recycled, so every branch that runs must set each view it cares
 * about, or the row keeps what the previous record left.
 */
package xdnj.towerlock2.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.NewHomemachineBean;
import xdnj.towerlock2.utils.DateUtil;

public class NewHomemachinedianweimenAdapter extends BaseAdapter {
    /**
     * Used on every bind to look up strings, colours and resources, and at construction to build
     * the inflater.
     */
    Context con;
    /**
     * The caller's list, read directly on every call; getCount and getView index into it, so it
     * must be non-null and positions must stay in range while the list view shows it.
     */
    List<NewHomemachineBean.DoorLockAlarmInfo> list;
    LayoutInflater inflater;
    /**
     * Receives both button clicks; it must be non-null because the click handlers call it without
     * a check.
     */
    private MyClickListener mListener;

    public NewHomemachinedianweimenAdapter(Context con, List<NewHomemachineBean.DoorLockAlarmInfo> list,
                                           MyClickListener mCallback) {
        this.con = con;
        this.list = list;
        inflater = LayoutInflater.from(con);
        mListener = mCallback;
    }

    @Override
    public int getCount() {
        // The row count follows the list size whenever the list view asks, for instance after
        // notifyDataSetChanged, so records added to or removed from the shared list show up then.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no record; rows are identified only by position, which is also what the click
        // callbacks pass on.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when the list view has none to recycle; otherwise the holder
        // stored in the tag gives the child views without another lookup.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pointdooritme, null);
            viewHolder = new ViewHolder();
            viewHolder.pointdoor_name = (TextView) convertView.findViewById(R.id.pointdoor_name);
            viewHolder.pointdoor_suotype = (TextView) convertView.findViewById(R.id.pointdoor_suotypezz);
            viewHolder.pointdoor_suoid = (TextView) convertView.findViewById(R.id.pointdoor_suoid);
            viewHolder.pointdoor_statu = (TextView) convertView.findViewById(R.id.pointdoor_statu);
            // The status label's text and colours are read right after inflation, before any
            // binding changes them, so later branches can restore the layout defaults; reading
            // them from a recycled row would capture the previous record's values instead.
            viewHolder.statuDefaultText = viewHolder.pointdoor_statu.getText();
            viewHolder.statuDefaultColors = viewHolder.pointdoor_statu.getTextColors();
            viewHolder.pointdoor_gaojingtime = (TextView) convertView.findViewById(R.id.pointdoor_gaojingtime);
            viewHolder.pointdoor_gaojingyuanyin = (TextView) convertView.findViewById(R.id.pointdoor_gaojingyuanyin);
            viewHolder.gaojingshijiantext = (TextView) convertView.findViewById(R.id.gaojingshjiantext);
            viewHolder.gaojingyuanyintext = (TextView) convertView.findViewById(R.id.gaojingyuanyintext);
            viewHolder.kaisuobut = (TextView) convertView.findViewById(R.id.kaisuobut);
            viewHolder.tvRemoteUnlock = (TextView) convertView.findViewById(R.id.tv_remote_unlock);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each field is read by fetching the record again by position, and the same position is
        // captured by the click handlers below.
        viewHolder.pointdoor_name.setText(list.get(position).getDoorName());
        // Lock models 1 to 4 map to four fixed string resources. For any other value the label is
        // not set, so a recycled row keeps the previous record's lock type and a fresh row keeps
        // the layout's text.
        if (list.get(position).getLockModle() == 1) {
            viewHolder.pointdoor_suotype.setText(con.getString(R.string.Passive_Lock));
        } else if (list.get(position).getLockModle() == 2) {
            viewHolder.pointdoor_suotype.setText(con.getString(R.string.Electronic_Bluetooth_Lock_ly));
        } else if (list.get(position).getLockModle() == 3) {
            viewHolder.pointdoor_suotype.setText(con.getString(R.string.Electronic_WiFi_lock));
        } else if (list.get(position).getLockModle() == 4) {
            viewHolder.pointdoor_suotype.setText(con.getString(R.string.Bluetooth_lock));
        }
        viewHolder.pointdoor_suoid.setText(list.get(position).getLockNo());
        // A null status takes the else branch with the normal label; a non-null status is unboxed
        // for the switch.
        if (list.get(position).getLockStaus() != null) {
            // The reason view gets the lock type name for every non-null status. State 14 then
            // overwrites it with the custom alert label, and states that hide the reason view
            // leave this text set but unseen.
            viewHolder.pointdoor_gaojingyuanyin.setText(list.get(position).getLockTypeName());
            //按锁的状态显示报警信息,报警状态显示报警时间
            switch (list.get(position).getLockStaus()) {
                // State 0 hides the alarm time and reason rows and restores the status label to
                // its layout default.
                case 0:
                    viewHolder.pointdoor_statu.setText(viewHolder.statuDefaultText);
                    viewHolder.pointdoor_statu.setTextColor(viewHolder.statuDefaultColors);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.GONE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.GONE);
                    viewHolder.gaojingshijiantext.setVisibility(View.GONE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.GONE);
                    break;
                // States 1 to 4, 6 to 13 and 15 to 17 take the same steps: a red bracketed alarm
                // label, all four alarm-detail views shown, and the record's creation time, as
                // formatted by DateUtil.stampToDate, in the time view. For example, status 7 shows
                // the alarm label in red above the time and reason rows.
                case 1:
                    // The localized string is wrapped in parentheses, so a resource text X appears
                    // as (X).
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    // A single colour replaces the label's colour state list, so the layout
                    // colours can only come back through statuDefaultColors.
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 2:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 3:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 4:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                // Status 5 shows a yellow bracketed open-door label and hides all four
                // alarm-detail views, like state 0 but with its own text and colour.
                case 5://开门
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Open_door) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_yellow));
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.GONE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.GONE);
                    viewHolder.gaojingshijiantext.setVisibility(View.GONE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.GONE);
                    break;
                case 6:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 7:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 8:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 9:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 10:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 11:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 12:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                case 13:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;
                // State 14 puts the custom alert label in the reason view, not the status view. It
                // shows the reason rows, restores the status label to its layout default and
                // recolours it, and empties the alarm time, whose rows stay shown or hidden as they
                // already were.
                case 14://自定义报警
                    viewHolder.pointdoor_gaojingyuanyin.setText("(" + con.getString(R.string.Custom_Alert) + ")");
                    viewHolder.pointdoor_gaojingtime.setText("");
                    viewHolder.pointdoor_statu.setText(viewHolder.statuDefaultText);
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_yellow));
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);

                    break;
                // States 15 to 17 repeat the alarm steps of the earlier alarm states, so any
                // change to how an alarm row looks has to be made in every one of these cases.
                case 15:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;

                case 16:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;

                case 17:
                    viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.Give_an_alarm) + ")");
                    viewHolder.pointdoor_statu.setTextColor(con.getResources().getColor(R.color.color_text_red));
                    viewHolder.gaojingshijiantext.setVisibility(View.VISIBLE);
                    viewHolder.gaojingyuanyintext.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.VISIBLE);
                    viewHolder.pointdoor_gaojingtime.setText(DateUtil.stampToDate(list.get(position).getCreateTime()));
                    break;


                // A status outside 0 to 17 changes none of the status or alarm-detail views, so
                // they keep what the recycled row last showed, or the layout defaults on a fresh
                // row.
                default:
                    break;
            }
        } else {
            // With no status the label reads the normal string in brackets, in the colours
            // captured at inflation, and all four alarm-detail views are hidden.
            viewHolder.pointdoor_statu.setText("(" + con.getString(R.string.normal) + ")");
            viewHolder.pointdoor_statu.setTextColor(viewHolder.statuDefaultColors);
            viewHolder.pointdoor_gaojingtime.setVisibility(View.GONE);
            viewHolder.pointdoor_gaojingyuanyin.setVisibility(View.GONE);
            viewHolder.gaojingshijiantext.setVisibility(View.GONE);
            viewHolder.gaojingyuanyintext.setVisibility(View.GONE);
        }


        // A new listener is set on every bind, replacing the one left by the row's previous
        // record, so the captured position always matches the record now shown.
        viewHolder.kaisuobut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.clickListener(v, position);
            }
        });

        viewHolder.tvRemoteUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Remote unlock goes through its own callback method with the same position as the
                // other button.
                mListener.remoteUnlockClickListner(view, position);
            }
        });

        return convertView;
    }

    /**
     * Holds a row's child views, found once per inflated row and kept in the row's tag, plus the
     * status label's text and colours as inflated.
     */
    class ViewHolder {
        TextView pointdoor_name;
        TextView pointdoor_suotype;
        TextView pointdoor_suoid;
        TextView pointdoor_statu;
        TextView pointdoor_gaojingtime;
        TextView pointdoor_gaojingyuanyin;
        TextView gaojingshijiantext;
        TextView gaojingyuanyintext;
        TextView kaisuobut;
        TextView tvRemoteUnlock;
        /**
         * Used to undo per-record changes to the status label when a recycled row is bound to a
         * record that needs the layout's own text or colours.
         */
        CharSequence statuDefaultText;
        ColorStateList statuDefaultColors;
    }

    /**
     * Callback for the two row buttons; both methods get the clicked view and the row's position
     * in the adapter's list.
     */
    public interface MyClickListener {

        void clickListener(View view, int position);

        void remoteUnlockClickListner(View view, int position);
    }
}
