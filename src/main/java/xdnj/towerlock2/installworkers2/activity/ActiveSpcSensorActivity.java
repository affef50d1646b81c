/*
 * Lets an installer type IDs for a controller's sensors and activate them, first over Bluetooth
 * and then on the server. initData reads the controller's uuid, number and Bluetooth name from the
 * intent, and getData fetches the sensor list, which handleData flattens into one row list for the
 * adapter. Typed IDs land in etList by row position. The OK button walks the unactivated rows one
 * at a time through set485, and each Bluetooth result arriving in onMoonEvent advances
 * curruntCount until the whole batch is posted by active(). A row click instead sends one sensor
 * and posts it alone with active(sn, seq), and activeType tells onMoonEvent which flow a result
 * belongs to.
 */
package xdnj.towerlock2.installworkers2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.installworkers2.adapter.SpcSensorListAdapter;
import xdnj.towerlock2.installworkers2.network.GetSpcSensorListBean;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 传感器激活
 */
public class ActiveSpcSensorActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Holds the last parsed list response. initRecyclerView replaces its data with the flattened
     * rows, so a position in the adapter, in etList and in getHandleSensorList all refer to the
     * same sensor.
     */
    GetSpcSensorListBean getSpcSensorListBean;
    String spcuuid;
    BleOperate bleOperate = new BleOperate();
    SpcSensorListAdapter spcSensorListAdapter;
    String spcNo;
    /**
     * Batch state: the OK button fills unActiveBeans and snList in step, so index i of one matches
     * index i of the other. curruntCount is the index of the sensor now being sent.
     */
    List<GetSpcSensorListBean.DataBean.HandleSensorListBean> unActiveBeans = new ArrayList<>();
    List<String> snList = new ArrayList<>();
    int curruntCount = 0;
    String bleName;
    /**
     * Matches scanned devices against bleName by exact name. On a match it stops this scan and
     * connects to that device's address. bleName comes from the intent in initData.
     */
    BluetoothAdapter.LeScanCallback le = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (bleName.equals(device.getName())) {
                BleModule.getInstance().stopScan(le);
                BleModule.getInstance().connect(device.getAddress(), device.getName());
            }
        }
    };
    int activeType = 0; //0-点击按钮批量激活 1-点击条目单个激活

    @Override
    public int getLayout() {
        return R.layout.activity_active_spc_sensor;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.sac_active_sensor));
    }

    @Override
    public void initData() {
        // The extras are read as Serializable and cast, so each one must have been stored as a
        // String. An absent extra leaves its field null.
        spcuuid = (String) getIntent().getSerializableExtra("spcuuid");
        spcNo = (String) getIntent().getSerializableExtra("spcNo");
        bleName = (String) getIntent().getSerializableExtra("bleName");
        getData();
    }

    @Override
    public void initListener() {
    }

    private void getData() {
        // Called on start and again after each successful activation, so the list is refetched to
        // show the new statuses.
        InstallWoker2Api.getSpcSensorList(spcuuid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(ActiveSpcSensorActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error only close the loading dialog; no message is shown and the
                // list on screen is left as it was.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Replaced on every successful reply before the check below runs, including a
                // reply that leads to the failure toast.
                getSpcSensorListBean = new Gson().fromJson(data, GetSpcSensorListBean.class);
                // The failure toast shows when resultCode isn't "0" or data is null.
                // Any other response goes on to build the list.
                if (!"0".equals(getSpcSensorListBean.getResultCode()) || (getSpcSensorListBean.getData() == null)) {
                    ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.get_data_failed));
                } else {
                    initRecyclerView();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                // The back button only closes the screen.
                finish();
                break;
            case R.id.bt_ok:
                //收集未激活的传感器并逐个下发
                activeType = 0;
                curruntCount = 0;
                unActiveBeans.clear();
                if (getSpcSensorListBean == null || getSpcSensorListBean.getData() == null || getSpcSensorListBean.getData().getHandleSensorList() == null || getSpcSensorListBean.getData().getHandleSensorList().size() == 0) {
                    ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.have_not_senseor));
                } else {
                    // set485(i) pairs snList[i] with unActiveBeans[i], so each unactivated sensor is
                    // taken together with the non-empty ID typed on its own row.
                    snList.clear();
                    List<GetSpcSensorListBean.DataBean.HandleSensorListBean> handleSensorList = getSpcSensorListBean.getData().getHandleSensorList();
                    // Example: rows with seqstatus 0, 1, 0 and typed IDs "A", "B", "" give
                    // unActiveBeans = [row0] and snList = ["A"]. Row 1 is already active and row 2
                    // has no ID. The etList bound stops the scan at 50 rows.
                    for (int i = 0; i < handleSensorList.size() && i < etList.size(); i++) {
                        if (handleSensorList.get(i).getSeqstatus() == 0 && etList.get(i) != null && !"".equals(etList.get(i))) {
                            unActiveBeans.add(handleSensorList.get(i));
                            snList.add(etList.get(i));
                        }
                    }
                    // Even when sensors are listed, nothing is sent unless at least one
                    // unactivated row has an ID.
                    if (unActiveBeans.isEmpty()) {
                        ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.have_not_senseor));
                        break;
                    }
                    LoadingDialog.show(this, getString(R.string.activing));
                    // Starts the chain. Later indexes are sent from onMoonEvent as each Bluetooth
                    // result comes back.
                    set485(0);
                }
                break;
        }
    }

    //数据处理
    private GetSpcSensorListBean.DataBean handleData(GetSpcSensorListBean.DataBean dataBean) {
        // Starts from a new empty list on each call, so rows from an earlier response are not
        // kept. snw rows come first and kt rows after them, which fixes the row order that the
        // adapter, etList and the seq lookups share.
        List<GetSpcSensorListBean.DataBean.HandleSensorListBean> list = new ArrayList<>();
        dataBean.setHandleSensorList(list);
        //添加snw传感器至处理集合
        if (dataBean.getSnwSensorList().size() > 0) {
            for (int i = 0; i < dataBean.getSnwSensorList().size(); i++) {
                GetSpcSensorListBean.DataBean.SnwSensorListBean snwSensorListBean = dataBean.getSnwSensorList().get(i);
                GetSpcSensorListBean.DataBean.HandleSensorListBean bean = new GetSpcSensorListBean.DataBean.HandleSensorListBean();
                // contchannelid arrives as a string here and is parsed, so a non-numeric value
                // throws NumberFormatException.
                bean.setChannel(Integer.parseInt(snwSensorListBean.getContchannelid()));
                // ktz 0 marks a snw row; kt rows use 1, 2 and 3 for the in, out and side seq.
                bean.setKtz(0);
                bean.setSentype(snwSensorListBean.getSentype());
                bean.setSeqstatus(snwSensorListBean.getSeqstatus());
                // A null SN becomes an empty string, so every row carries a non-null sn.
                bean.setSn(snwSensorListBean.getSn()==null?"":snwSensorListBean.getSn());
                bean.setSeq(snwSensorListBean.getSeq());
                dataBean.getHandleSensorList().add(bean);
            }
        }
        //添加kt传感器至处理集合，每个非0的seq各占一条
        if (dataBean.getKtSensorList().size() > 0) {
            for (int i = 0; i < dataBean.getKtSensorList().size(); i++) {
                GetSpcSensorListBean.DataBean.KtSensorListBean ktSensorListBean = dataBean.getKtSensorList().get(i);
                // Example: a kt entry with inwindseq 5, outwindseq 0 and sidewindseq 7 yields two
                // rows, ktz 1 with seq 5 and ktz 3 with seq 7. Both rows get sentype 3 and the
                // entry's channel and contNo.
                if (ktSensorListBean.getInwindseq() != 0) {
                    GetSpcSensorListBean.DataBean.HandleSensorListBean bean = new GetSpcSensorListBean.DataBean.HandleSensorListBean();
                    bean.setChannel(ktSensorListBean.getContchannelid());
                    bean.setKtz(1);
                    bean.setSentype(3);
                    bean.setContNo(ktSensorListBean.getContno());
                    bean.setSeqstatus(ktSensorListBean.getInwindSeqStaus());
                    bean.setSn(ktSensorListBean.getInwindSeqSN()==null?"":ktSensorListBean.getInwindSeqSN());
                    bean.setSeq(ktSensorListBean.getInwindseq());
                    dataBean.getHandleSensorList().add(bean);
                }
                if (ktSensorListBean.getOutwindseq() != 0) {
                    GetSpcSensorListBean.DataBean.HandleSensorListBean bean = new GetSpcSensorListBean.DataBean.HandleSensorListBean();
                    bean.setChannel(ktSensorListBean.getContchannelid());
                    bean.setKtz(2);
                    bean.setSentype(3);
                    bean.setContNo(ktSensorListBean.getContno());
                    bean.setSeqstatus(ktSensorListBean.getOutwindSeqStaus());
                    bean.setSeq(ktSensorListBean.getOutwindseq());
                    bean.setSn(ktSensorListBean.getOutwindSeqSN()==null?"":ktSensorListBean.getOutwindSeqSN());
                    dataBean.getHandleSensorList().add(bean);
                }
                if (ktSensorListBean.getSidewindseq() != 0) {
                    GetSpcSensorListBean.DataBean.HandleSensorListBean bean = new GetSpcSensorListBean.DataBean.HandleSensorListBean();
                    bean.setChannel(ktSensorListBean.getContchannelid());
                    bean.setKtz(3);
                    bean.setSentype(3);
                    bean.setContNo(ktSensorListBean.getContno());
                    bean.setSeqstatus(ktSensorListBean.getSidewindSeqStaus());
                    bean.setSn(ktSensorListBean.getSidewindSeqSN()==null?"":ktSensorListBean.getSidewindSeqSN());
                    bean.setSeq(ktSensorListBean.getSidewindseq());
                    dataBean.getHandleSensorList().add(bean);
                }
            }
        }
        return dataBean;
    }

    /**
     * A fixed-size list of 50 null slots, indexed by row position. set replaces a slot but the
     * list cannot grow. A null or empty slot means no ID has been typed for that row.
     */
    List<String> etList = Arrays.asList(new String[50]);

    private void initRecyclerView() {
        // Flattens first, so the adapter is built on the merged row list rather than on the raw
        // sensor lists.
        getSpcSensorListBean.setData(handleData(getSpcSensorListBean.getData()));
        spcSensorListAdapter = new SpcSensorListAdapter(this, getSpcSensorListBean.getData().getHandleSensorList(), R.layout.item_spc_sensor_list);
        spcSensorListAdapter.setOnTextChangeListener(new SpcSensorListAdapter.OnTextChangeListener() {
            @Override
            public void onTextChanged(int position, String s) {
                // Keeps the typed ID in two places: etList, which both send paths read, and the
                // row's own sn.
                etList.set(position, s);
                getSpcSensorListBean.getData().getHandleSensorList().get(position).setSn(s);
                LogUtils.e(s);
                LogUtils.e(etList.toString());
            }
        });
        spcSensorListAdapter.setOnItemClickListner(new SpcSensorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListner(int position) {
                // Set before the ID check, so even a click on a row with no ID switches later
                // results to the single-sensor branch.
                activeType = 1;
                if (etList.get(position) != null && !"".equals(etList.get(position))) {
                    // seq and sn are saved in fields because the server call in active(sn, seq)
                    // only happens later, when onMoonEvent receives the Bluetooth result. Unlike a
                    // batch send, this one goes out at once with no 500 ms delay.
                    seq = String.valueOf(getSpcSensorListBean.getData().getHandleSensorList().get(position).getSeq());
                    sn = etList.get(position);
                    bleOperate.spcSet485(etList.get(position), String.valueOf(getSpcSensorListBean.getData().getHandleSensorList().get(position).getSeq()), String.valueOf(getSpcSensorListBean.getData().getHandleSensorList().get(position).getChannel()));
                } else {
                    ToastUtils.show(ActiveSpcSensorActivity.this, "请输入ID");
                }

            }
        });
        rv.setAdapter(spcSensorListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActiveSpcSensorActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 激活传感器
     */
    private void active() {
        // Builds comma-joined strings with no trailing comma. For example, snList ["A","C"] with
        // seqs 5 and 7 gives sns "A,C" and seqs "5,7", which pair up by position in the server
        // call.
        String seqs = "";
        String sns = "";
        for (int i = 0; i < snList.size(); i++) {
            if (i == snList.size() - 1) {
                sns += snList.get(i);
            } else {
                sns += snList.get(i) + ",";
            }
        }
        for (int i = 0; i < unActiveBeans.size(); i++) {
            // Every row in unActiveBeans was picked with seqstatus 0, so this test holds for each
            // of them.
            if (unActiveBeans.get(i).getSeqstatus() == 0) {
                if (i == unActiveBeans.size() - 1) {
                    seqs += unActiveBeans.get(i).getSeq();
                } else {
                    seqs += unActiveBeans.get(i).getSeq() + ",";
                }
            }
        }
        LogUtils.e("seqs = " + seqs);
        LogUtils.e("sns = " + sns);
        InstallWoker2Api.activeSpcSensor(spcuuid, seqs, sns, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Gson parses into a generic map, so the check below passes only when resultCode
                // is the JSON string "0"; a numeric 0 would come back as a Double.
                Map map = new Gson().fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.active_success));
                    //重新获取传感器激活情况
                    getData();
                } else {
                    ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.active_faild));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    String sn;
    String seq;

    //手动激活单个
    private void active(String sn, String seq) {
        // Same request as the batch call, but with one seq and one sn instead of joined lists.
        InstallWoker2Api.activeSpcSensor(spcuuid, seq, sn, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map map = new Gson().fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.active_success));
                    //重新获取传感器激活情况
                    getData();
                } else {
                    ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.active_faild));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * Runs on the main thread for every posted MessageEvent. set485 and both server calls are
     * started from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag() == "TEST") {
            if (activeType == 1) {
                ToastUtils.show(this, getString(R.string.active_success));
                active(sn, seq);
            } else {
                ToastUtils.show(ActiveSpcSensorActivity.this, String.valueOf(curruntCount));
                curruntCount++;
                // Example: with three sensors queued, the first two results raise curruntCount to
                // 1 and 2 and send that index. The third raises it to 3, which equals the size, so
                // the batch is posted.
                if (curruntCount == unActiveBeans.size()) {
                    //激活
                    active();
                } else {
                    set485(curruntCount);
                }
            }
        }
        // The stopScan message is matched and ignored, so it never reaches the branches below.
        if (messageEvent.getMessage().equals("stopScan")) {
        } else if (messageEvent.getMessage().equals("setLisSuc")) {
            LoadingDialog.setText(getString(R.string.activing));
            ToastUtils.show(ActiveSpcSensorActivity.this, getString(R.string.ble_connect_success));
            // A successful Bluetooth listener setup restarts sending from index 0, using whatever
            // unActiveBeans and snList hold at that moment.
            set485(0);
        } else if (messageEvent.getTag() == "BleModule") {
            Map<String, String> map = new HashMap<>();
            Gson gson = new Gson();
            // Parsed into a HashMap with untyped values, so cmd and status match only when they
            // are sent as the strings "0x27" and "true".
            Map<String, String> map1 = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            if (map1.get("cmd").equals("0x27")) {
                if (map1.get("status").equals("true")) {
                    if (activeType == 1) {
                        ToastUtils.show(this, getString(R.string.active_success));
                        active(sn, seq);
                    } else {
                        ToastUtils.show(ActiveSpcSensorActivity.this, String.valueOf(curruntCount) + ":" + getString(R.string.active_success));
                        curruntCount++;
                        if (curruntCount == unActiveBeans.size()) {
                            //激活
                            active();
                        } else {
                            set485(curruntCount);
                        }
                    }
                } else {
                    // A failed result closes the dialog and ends the batch: curruntCount is not
                    // advanced and nothing more is sent.
                    LoadingDialog.dimiss();
                    ToastUtils.show(ActiveSpcSensorActivity.this, String.valueOf(curruntCount) + ":" + getString(R.string.active_faild));
                }
            }
        }
    }


    /**
     * Each send runs 500 ms later on a new Timer thread. Index 0 is sent only when there is an
     * unactivated sensor with a typed ID.
     */
    private void set485(final int i) {
        // Each call makes its own Timer and thread. Sends happen in order only because each one is
        // triggered by the previous result.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (i == 0) {
                    // The min check covers the setLisSuc path, which calls set485(0) without first
                    // collecting a batch, so both lists may be empty.
                    int setCount = Math.min(unActiveBeans.size(), snList.size());
                    if (setCount > 0) {
                        bleOperate.spcSet485(snList.get(i), String.valueOf(unActiveBeans.get(i).getSeq()), String.valueOf(unActiveBeans.get(i).getChannel()));
                        ToastUtils.show(ActiveSpcSensorActivity.this, snList.get(i) + "           " + String.valueOf(unActiveBeans.get(i).getSeq()) + "                   " + String.valueOf(unActiveBeans.get(i).getChannel()));
                    }
                } else {
                    // Indexes above 0 come only from onMoonEvent after curruntCount was checked
                    // against unActiveBeans.size(), so i is below that size.
                    bleOperate.spcSet485(snList.get(i), String.valueOf(unActiveBeans.get(i).getSeq()), String.valueOf(unActiveBeans.get(i).getChannel()));
                    ToastUtils.show(ActiveSpcSensorActivity.this, snList.get(i) + "           " + String.valueOf(unActiveBeans.get(i).getSeq()) + "                   " + String.valueOf(unActiveBeans.get(i).getChannel()));
                }
            }
        }, 500);
    }
}
