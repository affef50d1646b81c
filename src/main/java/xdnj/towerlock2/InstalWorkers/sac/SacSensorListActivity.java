package xdnj.towerlock2.InstalWorkers.sac;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.dailog.AddSacSensorDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Sensors of one SAC ("SAC_ID" from SacDetailsActivity), from /sac/getSensingList. The add button
 * opens AddSacSensorDialog: a port button enters that sensor on the SAC still connected from
 * SacDetailsActivity (cmd 0x1C, answered as "28"), and the sensor is then saved with
 * /sac/addSensor and the list reloaded.
 */
public class SacSensorListActivity extends BaseActivity {

    ImageButton left;
    TextView center;
    ImageButton right;
    RecyclerView rv;

    String sacuuid;
    int sensorNo = -1;
    List<SensorListBean.DataBeanX.DataBean> sensors = new ArrayList<>();
    SacSensorListAdapter sacSensorListAdapter;
    BleOperate bleOperate = new BleOperate();

    @Override
    public int getLayout() {
        return R.layout.activity_sac_sensor_list;
    }

    @Override
    public void initView() {
        center.setText("传感器列表");
        right.setImageResource(R.drawable.add);
        rv.setLayoutManager(new LinearLayoutManager(this));
        sacSensorListAdapter = new SacSensorListAdapter(this, sensors, R.layout.item_sac_sensor_list);
        rv.setAdapter(sacSensorListAdapter);
        getSensorList();
    }

    @Override
    public void initData() {
        left = findViewById(R.id.left);
        center = findViewById(R.id.center);
        right = findViewById(R.id.right);
        rv = findViewById(R.id.rv);
        sacuuid = (String) getIntent().getSerializableExtra("SAC_ID");
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.right).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                AddSacSensorDialog.show(this, "0", "1", new AddSacSensorDialog.OnClickListner() {
                    @Override
                    public void onPort1Listener() {
                        sensorNo = 0;
                        bleOperate.sacAddSensor(0);
                    }

                    @Override
                    public void onPort2Listener() {
                        sensorNo = 1;
                        bleOperate.sacAddSensor(1);
                    }

                    @Override
                    public void onOkClick() {
                        AddSacSensorDialog.dimiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage().toString();
        if (!"BleModule".equals(messageEvent.getTag()) || !message.startsWith("{")) {
            return;
        }
        Map<String, Object> map = new Gson().fromJson(message, new HashMap<String, Object>().getClass());
        if ("28".equals(map.get("cmd")) && sensorNo >= 0) {
            if ("true".equals(map.get("status"))) {
                addSensor(sensorNo);
            } else {
                ToastUtils.show(this, getString(R.string.failed));
            }
            sensorNo = -1;
        }
    }

    private void addSensor(int no) {
        InstallWokerApi.addSacSensor(sacuuid, SharePrefrenceUtils.getInstance().getInstallationAccount(), no, 1, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SacSensorListActivity.this, "");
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
                    getSensorList();
                } else {
                    ToastUtils.show(SacSensorListActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(SacSensorListActivity.this, errorMsg);
            }
        });
    }

    private void getSensorList() {
        InstallWokerApi.sacSensorList(sacuuid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SacSensorListActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                SensorListBean sensorListBean = new Gson().fromJson(data, SensorListBean.class);
                sensors.clear();
                if (sensorListBean.getData() != null && sensorListBean.getData().getData() != null) {
                    sensors.addAll(sensorListBean.getData().getData());
                }
                sacSensorListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(SacSensorListActivity.this, errorMsg);
            }
        });
    }
}
