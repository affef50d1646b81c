package xdnj.towerlock2.discover;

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

/**
 * A screen that sends one command to the connected lock from its OK button and shows whether the
 * lock's answer (the BleModule event whose cmd is {@link #replyCmd()}) reports success.
 */
public abstract class LockCommandActivity extends BaseActivity {

    TextView center;
    TextView tvResult;

    BleOperate bleOperate = new BleOperate();

    /** Title of the bar. */
    abstract String title();

    /** The answer's cmd. */
    abstract String replyCmd();

    /** Checks the input and sends the command. */
    abstract void send();

    @Override
    public void initView() {
        center.setText(title());
    }

    @Override
    public void initData() {
        center = findViewById(R.id.center);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    public void initListener() {
        findViewById(R.id.left).setOnClickListener(v -> finish());
        findViewById(R.id.bt_ok).setOnClickListener(v -> send());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        String message = messageEvent.getMessage().toString();
        if (!"BleModule".equals(messageEvent.getTag()) || !message.startsWith("{")) {
            return;
        }
        Map<String, Object> map = new Gson().fromJson(message, new HashMap<String, Object>().getClass());
        if (replyCmd().equals(map.get("cmd"))) {
            tvResult.setText("true".equals(map.get("status")) ? getString(R.string.success) : getString(R.string.failed));
        }
    }
}
