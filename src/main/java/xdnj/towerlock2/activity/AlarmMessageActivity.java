/*
 * Shows the current account's alarm messages in a list and opens an alarm detail screen when a row
 * asks for one. setLoadData posts the account to the warning message endpoint and shows a loading
 * dialog while it runs. It then parses the reply with Gson, and setData puts a fresh adapter on
 * the list. The adapter and each row holder read alarmMessageBean, so a successful reply must set
 * that field before setData runs. Together, onPause and onResume reload the list each time the
 * screen comes back into view after being paused.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.MyAlarmMessageBean;
import xdnj.towerlock2.holder.AlarmMessageHolder;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class AlarmMessageActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.message_alarm_list)
    ListView messageAlarmList;
    private MyAlarmMessageBean alarmMessageBean;
    ArrayList<MyAlarmMessageBean> alarmMessageBeanArrayList = new ArrayList<>();
    private LockAlarmListBeanMyBaseAdapter lockAlarmListBeanMyBaseAdapter;
    /**
     * Starts true, so onResume skips a reload until the screen has been paused once; onPause sets
     * it to false.
     */
    private boolean isLoad = true;
    @Override
    public int getLayout() {
        return R.layout.activity_alarm_message;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        center.setText(getString(R.string.alarm_message));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setLoadData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // After a pause, the stored beans are cleared and the request is sent again, so the list
        // is rebuilt from a new reply.
        if (!isLoad) {
            alarmMessageBeanArrayList.clear();
            setLoadData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isLoad = false;
    }

    private void setLoadData() {
        String port = "openLog/getWaringMessage";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // The parameters are sent in the encrypted form that RequestParam produces. onFailure and
        // onError only log and dismiss the dialog, which leaves the list as it was.
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AlarmMessageActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.i("--------------qiming", e.toString());
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();

                // Each reply is parsed into a single bean that carries the whole alarm list
                // through getAlarmList.
                alarmMessageBean = gson.fromJson(data, MyAlarmMessageBean.class);


                alarmMessageBeanArrayList.add(alarmMessageBean);

                setData();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                Log.i("--------------qiming", errorMsg);
            }
        });
    }

    private void setData() {
        // A new adapter is made on each load instead of refreshing the old one. Its constructor
        // reads alarmMessageBean, so this method must run only after a reply has set that field.
        lockAlarmListBeanMyBaseAdapter = new LockAlarmListBeanMyBaseAdapter();
        messageAlarmList.setAdapter(lockAlarmListBeanMyBaseAdapter);

    }

    @Override
    public void initListener() {

    }

    private class LockAlarmListBeanMyBaseAdapter extends MyBaseAdapter<MyAlarmMessageBean.AlarmListBean> {


        public LockAlarmListBeanMyBaseAdapter() {
            super(alarmMessageBean.getAlarmList());
        }

        @Override
        public BaseHolder getHolder() {
            // Every holder receives the full alarm list. Its callback starts
            // AlarmInformationActivity with VISIBLE set to 1, plus the door id, base number and
            // lock status that the holder passes back.
            AlarmMessageHolder alarmMessageHolder = new AlarmMessageHolder(
                    alarmMessageBean.getAlarmList()
            );
            alarmMessageHolder.setCallBackListener(new MyCallBack() {
                @Override
                public void startHolderCallBack4(String doorId, int lockstaus, String baseNo) {
                    Intent intent = new Intent();
                    intent.putExtra("VISIBLE", 1);
                    intent.putExtra("doorId", doorId);
                    intent.putExtra("baseNo", baseNo);
                    intent.putExtra("lockstaus", lockstaus);
                    Log.i("qiming--------------doorId", doorId);
                    intent.setClass(AlarmMessageActivity.this, AlarmInformationActivity.class);
                    startActivity(intent);
                }
            });


            return alarmMessageHolder;
        }
    }


}
