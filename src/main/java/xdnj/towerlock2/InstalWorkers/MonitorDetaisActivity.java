/*
 * Shows the details of one monitoring device and lets the user act on its doors. initData reads
 * the device id from the intent and requests the base details; on success the JSON becomes
 * monitorDetailsBean, which setView copies into the text fields and whose door list feeds the list
 * adapter. Door rows report actions through a callback carrying a type code, dispatched to
 * takePicture, unlock or photoCheck, all of which read monitorDetailsBean. Each network call shows
 * a loading dialog before the request and dismisses it in the failure, success and error
 * callbacks.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.adapter.MonitorDoorsHolder;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.InstalWorkers.api.MonitorDetailsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;

/**
 * - 安装工-在线监测-远程监测-详情
 */

public class MonitorDetaisActivity extends BaseActivity{

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;
    @BindView(R.id.tv_base_name)
    TextView tvBaseName;
    @BindView(R.id.tv_base_no)
    TextView tvBaseNo;
    @BindView(R.id.tv_last_heart_time)
    TextView tvLastHeartTime;
    @BindView(R.id.tv_user_scene)
    TextView tvUserScene;
    @BindView(R.id.tv_device_stutas)
    TextView tvDeviceStutas;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_power_type)
    TextView tvPowerType;
    @BindView(R.id.lv_doors)
    ListViewForScrollView lvDoors;
    /**
     * Set only by the details success callback; setView, the adapter and the three door actions
     * read it, so it must be filled before any of them runs.
     */
    MonitorDetailsBean monitorDetailsBean;

    @Override
    public int getLayout() {
        return R.layout.activity_monitor_detais;
    }

    @Override
    public void initView() {
        // The title bar's centre text is the screen title; left and right come from the shared
        // title layout.
        center.setText(getString(R.string.Monitoring_detailss));
    }

    @Override
    public void initData() {
       // The caller must put the id under the key "deviceID" as a String, or the cast fails.
       String deviceId = (String) getIntent().getSerializableExtra("deviceID");
        getMonitorBaseDetailsApi(deviceId);

    }
    @Override
    public void initListener() {

    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        // Reached through the binder's click listener on the left title button.
        finish();
    }

    /**
     *  获取监测基础信息详情接口
     * @param deviceId
     */
    public void getMonitorBaseDetailsApi(String deviceId) {
        InstallWokerApi.getMonitorBaseDetailsApi(deviceId, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show( MonitorDetaisActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // Each successful reply replaces the bean, and setView then refreshes every field
                // and rebuilds the door list from it.
                monitorDetailsBean = new Gson().fromJson(data, MonitorDetailsBean.class);
                setView();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * set视图
     */
    public void setView() {
        tvDeviceId.setText(Utils.checkEmpty(String.valueOf(monitorDetailsBean.getDeviceBase().getDeviceId())));
        tvDeviceNo.setText(Utils.checkEmpty(monitorDetailsBean.getDeviceBase().getDeviceno()));
        tvBaseName.setText(Utils.checkEmpty(monitorDetailsBean.getDeviceBase().getBasename()));
        tvBaseNo.setText(Utils.checkEmpty(monitorDetailsBean.getDeviceBase().getBasenum()));
        // The heartbeat time drops ".0", so a value ending in "45.0" is shown ending in "45".
        String hearttime = Utils.checkEmpty(monitorDetailsBean.getDeviceAttribute().getLastheartbeatdate());
        // Shown as "-" when the branch below does not replace it.
        String time = "-";
        if (hearttime!=""){
             time = hearttime.replace(".0", "");
        }

       tvLastHeartTime.setText(time);
        tvUserScene.setText(Utils.checkEmpty(monitorDetailsBean.getDeviceAttribute().getWaterout()));
        // Status "1" shows normal and "2" abnormal; any other value leaves the text as the layout
        // set it.
        if (Utils.checkEmpty(monitorDetailsBean.getDeviceAttribute().getAmerastatus()).equals("1")){
            tvDeviceStutas.setText(getString(R.string.normal));
        }else if (Utils.checkEmpty(monitorDetailsBean.getDeviceAttribute().getAmerastatus()).equals("2")){
            tvDeviceStutas.setText(getString(R.string.abnormal));//异常

        }
        // Temperature alarm "1" means an alarm exists and "0" means none; other values leave the
        // field unchanged.
        if (Utils.checkEmpty(monitorDetailsBean.getDeviceAttribute().getTemperatureAlarm()).equals("1")){
            tvAlarm.setText(getString(R.string.There_is_alarm));
        }else if (Utils.checkEmpty(monitorDetailsBean.getDeviceAttribute().getTemperatureAlarm()).equals("0")){
            tvAlarm.setText(getString(R.string.no_alarm));//无告警

        }
        // Power mode "0" is shown as real-time online, "1" as the low-power text followed by the
        // module text.
        if (Utils.checkEmpty( monitorDetailsBean.getDeviceAttribute().getPowermode()).equals("0")){
            tvPowerType.setText("实时在线");
        }else if (Utils.checkEmpty( monitorDetailsBean.getDeviceAttribute().getPowermode()).equals("1")){
            tvPowerType.setText(  getString(R.string.low_power_consumption)+getString(R.string.moduld));
        }
        // The transport type is compared as text: 1 gives 2G, 2 telecom NB-IoT, 3 overseas, 4
        // unknown.
        if (Utils.checkEmpty(String.valueOf(monitorDetailsBean.getDeviceAttribute().getTransType())).equals("1")){
            tvWorkType.setText("2G");
        }else if (Utils.checkEmpty(String.valueOf(monitorDetailsBean.getDeviceAttribute().getTransType())).equals("2")){//电信NB-IOT
            tvWorkType.setText(  getString(R.string.Telecom_NB));
        }
        else if (Utils.checkEmpty(String.valueOf(monitorDetailsBean.getDeviceAttribute().getTransType())).equals("3")){//国外通讯
            tvWorkType.setText(  getString(R.string.European_Commission));
        }
        else if (Utils.checkEmpty(String.valueOf(monitorDetailsBean.getDeviceAttribute().getTransType())).equals("4")){//未知
            tvWorkType.setText(  getString(R.string.unknown));
        }
        // A fresh adapter is built over the bean's current door list, so each successful load
        // replaces the list contents.
        ListBeanMyBaseAdapter listBeanMyBaseAdapter = new ListBeanMyBaseAdapter();
        lvDoors.setAdapter(listBeanMyBaseAdapter);
    }

    /**
     * 解锁
     * @param position
     * @param id
     */
    public void unlock(int position,String id) {
        // Command "1" asks the device to unlock the door with this id; the device id comes from
        // the attribute part of the bean.
        InstallWokerApi.sendCommandApi("1", id,monitorDetailsBean.getDeviceAttribute().getDeviceid(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show( MonitorDetaisActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                // The reply is read as a plain map; success needs resultCode to equal the string
                // "0", since Gson turns unquoted JSON numbers into Double.
                Map map = new Gson().fromJson(data,Map.class);
                if("0".equals(map.get("resultCode"))){//发送成功
                    ToastUtils.show(MonitorDetaisActivity.this,getString(R.string.The_command_has_been_sent));
                }else{//发送失败
                    ToastUtils.show(MonitorDetaisActivity.this, getString(R.string.Command_failed_to_send));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
    /**
     * 查看照片
     * @param position
     * @param id
     */
    public void photoCheck(int position,String id) {
        // Opens the photo screen for this device and camera; the device id here comes from the
        // base part of the bean.
        Intent intent = new Intent();
        intent.putExtra("deviceId",String.valueOf(monitorDetailsBean.getDeviceBase().getDeviceId()));
        intent.putExtra("cameraId",String.valueOf(id));
        intent.setClass(this,ShowTakePicActivity.class);
        startActivity(intent);
    }

    /**
     * 远程拍照
     * @param position
     * @param id
     */
    public void takePicture(int position, String id) {
        // Command "2" asks the device to take a photo with the given camera; the reply is handled
        // as in unlock.
        InstallWokerApi.sendCommandApi("2", id,monitorDetailsBean.getDeviceAttribute().getDeviceid(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show( MonitorDetaisActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map map = new Gson().fromJson(data,Map.class);
                if("0".equals(map.get("resultCode"))){//发送成功
                    ToastUtils.show(MonitorDetaisActivity.this,getString(R.string.The_command_has_been_sent));
                }else{//发送失败
                    ToastUtils.show(MonitorDetaisActivity.this, getString(R.string.Command_failed_to_send));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * listview  适配器
     */
    private  class  ListBeanMyBaseAdapter  extends MyBaseAdapter<MonitorDetailsBean.DeviceDoorListBean> {
        public   ListBeanMyBaseAdapter(){
            // Reads monitorDetailsBean during construction, so it is only created in setView,
            // after the details have loaded.
            super(monitorDetailsBean.getDeviceDoorList());
        }
        @Override
        public BaseHolder getHolder() {
            // Every holder gets its own callback that sends row actions back to this activity's
            // methods.
            MonitorDoorsHolder  monitorDoorsHolder = new MonitorDoorsHolder();
            monitorDoorsHolder.setCallBackListener(new MyCallBack() {
                @Override
                public void startHolderAndPositionTypeCallBack(Object o, int type, int position) {
                    super.startHolderAndPositionTypeCallBack(o, type, position);
                    // The holder passes the door or camera id as the object; a non-String here
                    // fails the cast.
                    String id = (String) o;
                    // Type 0 takes a photo, 1 unlocks, 2 opens stored photos; any other type does
                    // nothing.
                    switch (type) {
                        case 0:
                            takePicture(position,id);
                            break;
                        case 1:
                            unlock(position,id);
                            break;
                        case 2:
                           photoCheck(position,id);//查看图片
                            break;
                    }
                }
            });
            return monitorDoorsHolder;
        }
    }
}
