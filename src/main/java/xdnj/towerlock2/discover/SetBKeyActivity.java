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
 * Sets a new B key on the connected lock through BleOperate.setNewBkey (the reset-B-key answer is
 * cmd "5").
 */
public class SetBKeyActivity extends BaseActivity {

    ImageButton left;
    TextView center;
    EditText etBkey;
    Button btOk;
    TextView tvResult;

    BleOperate bleOperate = new BleOperate();

    @Override
    public int getLayout() {
        return R.layout.activity_set_bkey;
    }

    @Override
    public void initView() {
        center.setText("重置BKey");
    }

    @Override
    public void initData() {
        left = findViewById(R.id.left);
        center = findViewById(R.id.center);
        etBkey = findViewById(R.id.et_bkey);
        btOk = findViewById(R.id.bt_ok);
        tvResult = findViewById(R.id.tv_result);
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
                String bKey = etBkey.getText().toString().trim();
                if (bKey.length() != 8) {
                    ToastUtils.show(this, getString(R.string.managerkey_origkey_must_8_code));
                    break;
                }
                bleOperate.setNewBkey(bKey);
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
        if ("5".equals(map.get("cmd"))) {
            tvResult.setText("true".equals(map.get("status")) ? getString(R.string.success) : getString(R.string.failed));
        }
    }
}
