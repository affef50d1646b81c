package xdnj.towerlock2.discover;

import android.widget.EditText;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Writes a new N key to the connected lock (cmd 10, under the present N key), answered as cmd "10".
 */
public class SetNkeyActivity extends LockCommandActivity {

    EditText etNkey;
    EditText etNewNkey;

    @Override
    public int getLayout() {
        return R.layout.activity_set_nkey;
    }

    @Override
    String title() {
        return "重置NKey";
    }

    @Override
    String replyCmd() {
        return "10";
    }

    @Override
    public void initData() {
        super.initData();
        etNkey = findViewById(R.id.et_nkey);
        etNewNkey = findViewById(R.id.et_new_nkey);
    }

    @Override
    void send() {
        String newNkey = etNewNkey.getText().toString().trim();
        if (newNkey.length() != 8) {
            ToastUtils.show(this, getString(R.string.managerkey_origkey_must_8_code));
            return;
        }
        bleOperate.setNewNkey(newNkey, etNkey.getText().toString().trim());
    }
}
