package xdnj.towerlock2.discover;

import android.widget.EditText;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Sets a new B key on the connected lock through BleOperate.setNewBkey (the reset-B-key answer is
 * cmd "5").
 */
public class SetBKeyActivity extends LockCommandActivity {

    EditText etBkey;

    @Override
    public int getLayout() {
        return R.layout.activity_set_bkey;
    }

    @Override
    String title() {
        return "重置BKey";
    }

    @Override
    String replyCmd() {
        return "5";
    }

    @Override
    public void initData() {
        super.initData();
        etBkey = findViewById(R.id.et_bkey);
    }

    @Override
    void send() {
        String bKey = etBkey.getText().toString().trim();
        if (bKey.length() != 8) {
            ToastUtils.show(this, getString(R.string.managerkey_origkey_must_8_code));
            return;
        }
        bleOperate.setNewBkey(bKey);
    }
}
