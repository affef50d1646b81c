/*
 * Reads open-lock records from a Bluetooth lock one at a time, lists them with a progress bar and
 * counter, and uploads them to the server when OK is pressed. initData chooses the path. When
 * RegexUtils.checkIsCmccBleKey accepts the "blename" extra, lockType becomes 31 and a conversion
 * key is requested first; otherwise log id 1 is requested directly. Each reply arrives as a
 * MessageEvent tagged "BleModule" on the main thread. onMoonEvent parses it, appends it to
 * arrayList, which the adapter also displays, and schedules the next read on a Timer until an end
 * reply arrives.
 */
package xdnj.towerlock2.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.bean.ReadOpenDoorRecordBean;
import xdnj.towerlock2.bean.ReadOpenDoorRecordSubBean;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.bletooth.cmcckey.CmccBleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.OpenRecordHolder1;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 用于显示蓝牙打开记录的Activty
 */

public class OpenDoorRecordActivity1 extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.open_record_list_view)
    ListView openRecordListView;

    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tx)
    TextView tx;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Shared by the list adapter and the upload: a record added here shows after
     * notifyDataSetChanged and is later sent by saveOpenRecordData.
     */
    List<ReadOpenDoorRecordBean> arrayList = new ArrayList<>();
    private ReadOpenDoorRecordBeanMyBaseAdapter readOpenDoorRecordBeanMyBaseAdapter;
    /**
     * Id of the next record to request on the non-31 path; it starts at 1 and grows by one per
     * stored record, and myLogId holds its string form.
     */
    private int logId = 1;
    private BleOperate bleOperate;
    private String myLogId;
    private ReadOpenDoorRecordBean readOpenDoorRecordBean;

    @Override
    public int getLayout() {
        return R.layout.activity_open_door_record1;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.open_lock_record));
        // 254 matches the "n/254" counter: each record adds 1, and finishing adds 254, which the
        // bar clamps to its maximum.
        seekbar.setMax(254);
        left.setOnClickListener(this);
        readOpenDoorRecordBeanMyBaseAdapter = new ReadOpenDoorRecordBeanMyBaseAdapter();
        openRecordListView.setAdapter(readOpenDoorRecordBeanMyBaseAdapter);
        // Mode 2 keeps the list scrolled to the newest record as rows are added.
        openRecordListView.setTranscriptMode(2);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag() == "BleModule") {
            Gson gson = new Gson();
            // A new bean is parsed for every event, so each stored record is a distinct object.
            readOpenDoorRecordBean = gson.fromJson(messageEvent.getMessage().toString(), ReadOpenDoorRecordBean.class);

            switch (lockType) {
                case 31://CCMC锁
                    // A cmd "2" reply carries the conversion key; it is kept in convertKey and
                    // passed to every later readLog call.
                    if ("2".equals(readOpenDoorRecordBean.cmd) && "true".equals(readOpenDoorRecordBean.status)) {
                        convertKey = readOpenDoorRecordBean.convertKey;
                        cmccBleOperate.readLog(convertKey);
                    } else if ("6".equals(readOpenDoorRecordBean.cmd) && "true".equals(readOpenDoorRecordBean.status) && readOpenDoorRecordBean.lockSn != null) {
                        // The record's logId is replaced by a 1-based counter, e.g. num 0 gives
                        // "1".
                        readOpenDoorRecordBean.logId= String.valueOf(num+1);

                        arrayList.add(readOpenDoorRecordBean);
                        readOpenDoorRecordBeanMyBaseAdapter.notifyDataSetChanged();

                        // The next read is requested 700 ms later on a timer thread, and the timer
                        // cancels itself after that single run.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                cmccBleOperate.readLog(convertKey);
                                timer.cancel();
                            }
                        }, 700);
                        seekbar.incrementProgressBy(1);
                        num++;
                        tx.setText(num + "/" + 254);

                    }else {
                        // Any other reply ends reading: the bar is filled and the counter shows
                        // num/num, e.g. "37/37".
                        seekbar.incrementProgressBy(254);
                        tx.setText(num + "/" + num);
                        ToastUtils.show(this, getString(R.string.finish));
                    }
                    break;
                default:
                    // Every lock type other than 31 expects cmd "31" replies.
                    if ("31".equals(readOpenDoorRecordBean.cmd) && "true".equals(readOpenDoorRecordBean.status)
                            ) {
                        // A logId of "FFFF" or "00FF" ends reading, and that reply is not stored.
                        if ("FFFF".equals(readOpenDoorRecordBean.logId) || "00FF".equals(readOpenDoorRecordBean.logId)) {
                            seekbar.incrementProgressBy(254);
                            ToastUtils.show(this, getString(R.string.finish));
                        } else {
                            arrayList.add(readOpenDoorRecordBean);
                            // logId is raised before the timer fires, so after the reply for id 1
                            // the next request asks for "2", 100 ms later.
                            logId = logId + 1;
                            num++;
                            tx.setText(num + "/" + 254);

                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    myLogId = String.valueOf(logId);
                                    bleOperate.readOpenLog(myLogId);
                                    timer.cancel();
                                }
                            }, 100);
                            seekbar.incrementProgressBy(1);

                            readOpenDoorRecordBeanMyBaseAdapter.notifyDataSetChanged();
                        }

                    } else {

                        // No further read is requested here, so reading stops after this toast.
                        ToastUtils.show(this, getString(R.string.data_exception));
                    }
                    break;
            }


        }
    }

    /**
     * Requests the record with the given id and keeps myLogId in step with that request.
     */
    private void readBleuData(int logId) {
        myLogId = String.valueOf(logId);
        bleOperate.readOpenLog(myLogId);
    }

    @Override
    public void initData() {
        bleOperate = new BleOperate();
        // Without the extra, lockType keeps its default 0 and the default path is used.
        bleName = (String) getIntent().getSerializableExtra("blename");
        if (bleName != null) {
            if (RegexUtils.checkIsCmccBleKey(bleName)) {
                lockType = 31;
            }
        }
        if (lockType == 31) {
            // On the 31 path, records are requested only after the cmd "2" reply supplies
            // convertKey.
            cmccBleOperate.readconverScreteKey();
        } else {
            myLogId = String.valueOf(logId);
            bleOperate.readOpenLog(myLogId);
        }


    }

    @Override
    public void initListener() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A JSONException while building the request body is only printed, and nothing is
                // sent.
                try {
                    saveOpenRecordData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                // Besides closing the screen, pressing back also disconnects the shared BleModule.
                bleModule.disconnect();
                break;

        }
    }


    private void saveOpenRecordData() throws JSONException {
        String port = "openLog/saveOpenLogList";
        RequestParam requestParam = new RequestParam();
        ReadOpenDoorRecordSubBean readOpenDoorRecordSubBean = new ReadOpenDoorRecordSubBean();
        readOpenDoorRecordSubBean.account = SharePrefrenceUtils.getInstance().getAccount();
        List<ReadOpenDoorRecordSubBean.OpenLogListBean> openLogList = new ArrayList<>();
        if (openLogList != null) {
            openLogList.clear();
        }

        JSONArray jsonArray = new JSONArray();
        // Each collected record becomes one JSON object, renamed for the server: osState goes in
        // as openResult, remarks as remark, time as openTime.
        for (ReadOpenDoorRecordBean openDoorRecordBean : arrayList) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lockId", openDoorRecordBean.lockId);
            jsonObject.put("openResult", openDoorRecordBean.osState);
            jsonObject.put("remark", openDoorRecordBean.remarks);
            jsonObject.put("openTime", openDoorRecordBean.time);
            jsonObject.put("lockSn",openDoorRecordBean.lockSn);
            jsonArray.put(jsonObject);
        }


        readOpenDoorRecordSubBean.openLogList = openLogList;
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // The request body holds the account and the record array, encrypted by toEncryptStr
        // before posting.
        requestParam.putArray("openLogList", jsonArray);

        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The loading dialog shown here is dismissed in each of the three outcome
                // callbacks.
                LoadingDialog.show(OpenDoorRecordActivity1.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                Log.i("xdnjliunan", e.toString());
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // A resultCode of "0" counts as success. The toast uses the application context
                // because finish() follows right after.
                if ("0".equals(new Gson().fromJson(data, ResultCodeBean.class).getResultCode())) {
                    Log.i("xdnjliunan", data);
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), getResources().getString(R.string.upload_success));
                    finish();
                } else {
                    ToastUtils.show(OpenDoorRecordActivity1.this, getResources().getString(R.string.upload_failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                Log.i("xdnjliunan", errorMsg.toString());

            }
        });
    }

    /**
     * Adapter over the same arrayList, with each row drawn by OpenRecordHolder1.
     */
    private class ReadOpenDoorRecordBeanMyBaseAdapter extends MyBaseAdapter<ReadOpenDoorRecordBean> {
        public ReadOpenDoorRecordBeanMyBaseAdapter() {
            super(arrayList);
        }

        @Override
        public BaseHolder getHolder() {
            return new OpenRecordHolder1();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through OpenDoorRecordActivity1$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * convertKey is set by the cmd "2" reply, and num counts stored records and drives the counter
     * text; lockType 31 selects the cmccBleOperate path.
     */
    String convertKey;
    int lockType;
    String bleName;
    /**
     * BleModule is a shared instance, disconnected when the back button is pressed.
     */
    BleModule bleModule = BleModule.getInstance();
    CmccBleOperate cmccBleOperate = new CmccBleOperate();
    int num = 0;
}
