package xdnj.towerlock2.discover;

import android.widget.EditText;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * Renames the connected lock's Bluetooth name ("BLENAME" from InstallLockActivity shows the present
 * one): cmd 13 under the B key, answered as cmd "13".
 */
public class BleRenameActivity extends LockCommandActivity {

    TextView tvBleName;
    EditText etName;
    EditText etBkey;

    @Override
    public int getLayout() {
        return R.layout.activity_ble_rename;
    }

    @Override
    String title() {
        return "蓝牙改名";
    }

    @Override
    String replyCmd() {
        return "13";
    }

    @Override
    public void initData() {
        super.initData();
        tvBleName = findViewById(R.id.tv_ble_name);
        etName = findViewById(R.id.et_name);
        etBkey = findViewById(R.id.et_bkey);
        tvBleName.setText(String.valueOf(getIntent().getSerializableExtra("BLENAME")));
    }

    @Override
    void send() {
        String name = etName.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtils.show(this, getString(R.string.input_empty));
            return;
        }
        bleOperate.rename(name, etBkey.getText().toString().trim());
    }
}
