package xdnj.towerlock2.discover;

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
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Renames the connected lock's Bluetooth name ("BLENAME" from InstallLockActivity shows the present
 * one): cmd 13 under the B key, answered as cmd "13".
 */
public class BleRenameActivity extends BaseActivity {

    ImageButton left;
    TextView center;
    TextView tvBleName;
    EditText etName;
    EditText etBkey;
    Button btOk;
    TextView tvResult;

    BleOperate bleOperate = new BleOperate();

    @Override
    public int getLayout() {
        return R.layout.activity_ble_rename;
    }

    @Override
    public void initView() {
        center.setText("蓝牙改名");
    }

    @Override
    public void initData() {
        left = findViewById(R.id.left);
        center = findViewById(R.id.center);
        tvBleName = findViewById(R.id.tv_ble_name);
        etName = findViewById(R.id.et_name);
        etBkey = findViewById(R.id.et_bkey);
        btOk = findViewById(R.id.bt_ok);
        tvResult = findViewById(R.id.tv_result);
        tvBleName.setText(String.valueOf(getIntent().getSerializableExtra("BLENAME")));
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
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show(this, getString(R.string.input_empty));
                    break;
                }
                bleOperate.rename(name, etBkey.getText().toString().trim());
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
        if ("13".equals(map.get("cmd"))) {
            tvResult.setText("true".equals(map.get("status")) ? getString(R.string.success) : getString(R.string.failed));
        }
    }
}
