package xdnj.towerlock2.InstalWorkers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 井盖蓝牙初始化: connects to the well-lid monitor "MCM-" + sn (the "sn" extra from
 * WellLidDetailsActivity) and writes its heartbeat, tilt threshold and sensitivity (cmd 0x1D,
 * answered as cmd "29").
 */
public class InitWellLidBleActivity extends BaseActivity {

    ImageButton left;
    TextView center;
    TextView tv;
    EditText edHeart;
    EditText edThreshold;
    EditText edSensi;
    Button btOk;
    TextView tvResult;

    String sn;
    String bleName;
    BleOperate bleOperate = new BleOperate();

    @Override
    public int getLayout() {
        return R.layout.activity_init_well_lid_ble;
    }

    @Override
    public void initView() {
        center.setText("蓝牙初始化");
    }

    @Override
    public void initData() {
        left = findViewById(R.id.left);
        center = findViewById(R.id.center);
        tv = findViewById(R.id.tv);
        edHeart = findViewById(R.id.ed_heart);
        edThreshold = findViewById(R.id.ed_threshold);
        edSensi = findViewById(R.id.ed_sensi);
        btOk = findViewById(R.id.bt_ok);
        tvResult = findViewById(R.id.tv_result);
        sn = (String) getIntent().getSerializableExtra("sn");
        bleName = "MCM-" + sn;
        tv.setText("设备编号：" + sn);
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_ok).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                // Same bounds as the NB set-up: tilt threshold up to 180, sensitivity up to 2000.
                try {
                    if (Integer.parseInt(edThreshold.getText().toString().trim()) > 180) {
                        ToastUtils.show(this, "请按输入正确的倾斜触发阀值");
                        return;
                    }
                    if (Integer.parseInt(edSensi.getText().toString().trim()) > 2000) {
                        ToastUtils.show(this, "请输入正确的灵敏度");
                        return;
                    }
                    Integer.parseInt(edHeart.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.show(this, "请输入正确的参数");
                    return;
                }
                connect();
                break;
            default:
                break;
        }
    }

    private void connect() {
        LoadingDialog.show(this, getString(R.string.conncting_ble_lock));
        BleModule.getInstance().scan(new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                if (bleName.equals(device.getName())) {
                    BleModule.getInstance().connect(device.getAddress(), device.getName());
                    BleModule.getInstance().stopScan(this);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (!"BleModule".equals(messageEvent.getTag())) {
            return;
        }
        String message = messageEvent.getMessage().toString();
        if ("setLisSuc".equals(message)) {
            // Heartbeat goes as 4 characters, threshold as 2, sensitivity as 4.
            bleOperate.initWelllid(sn, pad(edHeart, 4), pad(edThreshold, 2), sn, pad(edSensi, 4));
            return;
        }
        if (!message.startsWith("{")) {
            return;
        }
        Map<String, String> map = new Gson().fromJson(message, new HashMap<String, String>().getClass());
        if ("29".equals(map.get("cmd"))) {
            LoadingDialog.dimiss();
            if ("true".equals(map.get("status"))) {
                tvResult.setText(getString(R.string.Initialization_success));
            } else {
                tvResult.setText(getString(R.string.init_failed));
            }
            BleModule.getInstance().disconnect();
        }
    }

    private String pad(EditText et, int len) {
        StringBuilder s = new StringBuilder(et.getText().toString().trim());
        while (s.length() < len) {
            s.insert(0, "0");
        }
        return s.toString();
    }
}
