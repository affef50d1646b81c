/*
 * Shows the account's latest alarm as a single list row. initView wires the back button, sets the
 * title and posts the saved account to "openLog/getWaringMessage" through OkHttpHelper, with a
 * loading dialog shown until a result callback hides it. On success the JSON is parsed into
 * alarmMessageBean and a new MyAdapte is set on alarmListView. The adapter always reports one row,
 * built from the first alarm's lock status code, base name and creation time, or from a no-message
 * text when there are no alarms. When an alarm exists, tapping the row opens AlarmMessageActivity.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyAlarmMessageBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class AlarmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until that call.
     */
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.alarm_list)
    ListView alarmListView;

    /**
     * Parsed response, null until a request succeeds and replaced on each success; the adapter
     * reads it on every getView call, so the row reflects the latest parse.
     */
    private MyAlarmMessageBean alarmMessageBean;
    /**
     * One-element view of the alarm list, reassigned by each getView call that finds alarms.
     */
    private List<MyAlarmMessageBean.AlarmListBean> alarmListBeen;

    @Override
    public int getLayout() {
        return R.layout.activity_alarm;
    }

    @Override
    public void initView() {
        left.setOnClickListener(this);
        center.setText(getString(R.string.menu_XiaoXi));
        setLoadData();
    }

    /**
     * Nothing is retried: on failure or error the dialog is hidden and no adapter is set, so the
     * list stays empty.
     */
    private void setLoadData() {
        String port = "openLog/getWaringMessage";
        RequestParam requestParam = new RequestParam();
        // The stored account is the only parameter, and the whole parameter set is sent in the
        // form produced by toEncryptStr.
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post(port, requestParam.
                toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Each of the three result callbacks dismisses this dialog, so it does not stay
                // open on any outcome.
                LoadingDialog.show(AlarmActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoadingDialog.dimiss();
                // If data is not valid JSON for MyAlarmMessageBean, fromJson throws and
                // setAlarmMessage does not run.
                Gson gson = new Gson();
                alarmMessageBean = gson.fromJson(data, MyAlarmMessageBean.class);
                setAlarmMessage();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * A fresh adapter makes the list redraw from the current alarmMessageBean.
     */
    private void setAlarmMessage() {
        alarmListView.setAdapter(new MyAdapte());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through AlarmActivity$$ViewBinder and throws if any of the five required
        // view IDs is missing from the current views.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener in initView, so other IDs fall
        // through with no action.
        switch (v.getId()) {
            case R.id.left:
                AlarmActivity.this.finish();
                break;
        }
    }

    private class MyAdapte extends BaseAdapter {

        /**
         * Always one row, even before any data arrives or when the list is empty; getView decides
         * what that row shows.
         */
        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View contentView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // The holder is created and tagged once per inflated view; a recycled view gets it
            // back from its tag, so findViewById runs only on inflate.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = View.inflate(AlarmActivity.this, R.layout.alarm_item, null);
                viewHolder.alarm = (ImageView) contentView.findViewById(R.id.alarm1);
                viewHolder.alarmTitle = (TextView) contentView.findViewById(R.id.alarm_title);
                viewHolder.time = (TextView) contentView.findViewById(R.id.time7);
                viewHolder.alarmMessage = (TextView) contentView.findViewById(R.id.alarm_message1);
                viewHolder.relativeLayout = (RelativeLayout) contentView.findViewById(R.id.relative_layout1);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            // All three checks are needed because subList(0, 1) below throws on an empty list, and
            // the bean or its list may be null.
            if (alarmMessageBean != null && alarmMessageBean.getAlarmList() != null && alarmMessageBean.getAlarmList().size() != 0) {
                // only the first alarm of the list is shown
                alarmListBeen = alarmMessageBean.getAlarmList().subList(0, 1);
                // Status codes 1 to 7 each pick a title string. For example, status 5 sets the
                // title to this_status_open_door and the message to the base name followed by that
                // string. Any other code, such as 0 or 8, falls to no_alrmmessage.
                if (alarmListBeen.get(0).getLockstaus() == 1) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.lock_ci_status_abnormal));
                    viewHolder.alarmTitle.setText(getString(R.string.lock_ci_status_abnormal));
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.Fault_Alarm));
                } else if (alarmListBeen.get(0).getLockstaus() == 2) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.lock_blot_status_abnormal));
                    viewHolder.alarmTitle.setText(getString(R.string.lock_blot_status_abnormal));
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.Fault_Alarm));
                } else if (alarmListBeen.get(0).getLockstaus() == 3) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.no_leave_base_abnormal));
                    viewHolder.alarmTitle.setText(getString(R.string.no_leave_base_abnormal));
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.Fault_Alarm));
                } else if (alarmListBeen.get(0).getLockstaus() == 4) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.device_alarm_abnormal));
                    viewHolder.alarmTitle.setText(getString(R.string.device_alarm_abnormal));
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.Fault_Alarm));
                } else if (alarmListBeen.get(0).getLockstaus() == 5) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.this_status_open_door));
                    viewHolder.alarmTitle.setText(getString(R.string.this_status_open_door));
                } else if (alarmListBeen.get(0).getLockstaus() == 6) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.alarm_power_interrupt));
                    viewHolder.alarmTitle.setText(getString(R.string.alarm_power_interrupt));
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.Fault_Alarm));
                } else if (alarmListBeen.get(0).getLockstaus() == 7) {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.alarm_power_off));
                    viewHolder.alarmTitle.setText(getString(R.string.alarm_power_off));
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.Fault_Alarm));
                } else {
                    viewHolder.alarmMessage.setText(alarmListBeen.get(0).getBasename() + getString(R.string.no_alrmmessage));
                    viewHolder.alarmTitle.setText(getString(R.string.no_alrmmessage));
                }
                // createTime is shown as its raw value turned into a string, with no date
                // formatting.
                viewHolder.time.setText(String.valueOf(alarmListBeen.get(0).getCreateTime()));
                viewHolder.alarm.setImageResource(R.drawable.baojing);
                // The listener is set on the whole ListView, only on this branch, and is replaced
                // each time the row is drawn; every position opens the same screen.
                alarmListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        AlarmActivity.this.startActivity(new Intent().setClass(AlarmActivity.this, AlarmMessageActivity.class));
                    }
                });
            } else {
                // Fallback row: the same icon, with both texts set to no_alrmmessage and the time
                // not set here.
                viewHolder.alarmMessage.setText(getString(R.string.no_alrmmessage));
                viewHolder.alarmTitle.setText(getString(R.string.no_alrmmessage));
                viewHolder.alarm.setImageResource(R.drawable.baojing);
            }
            return contentView;
        }
    }

    /**
     * Caches a row's child views and is stored as that row view's tag.
     */
    static class ViewHolder {
        TextView time;
        ImageView alarm;
        TextView alarmTitle;
        TextView alarmMessage;
        RelativeLayout relativeLayout;
    }
}
