/*
 * Screen that takes two 8-character keys, sends them to the server together with the stored
 * account and the Bluetooth name received in the intent, and then passes them to
 * BleOperate.cmccResetKey. A tap on bt_ok reads and checks the input, then posts the encrypted
 * parameters. A loading dialog is shown before the request and dismissed on every outcome. The
 * device call happens only in onSuccess, so the keys are not written when the request fails or
 * returns an error.
 */
package xdnj.towerlock2.InstalWorkers.cmcc;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 设置BLEkey
 */

public class CmccInitBleKeyActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.ed_manager_key)
    EditText edManagerKey;
    @BindView(R.id.ed_orig_key)
    EditText edOrigKey;
    @BindView(R.id.bt_ok)
    Button btOk;

    private String bleName;
    private String managerKey;
    private String origKey;

    @Override
    public int getLayout() {
        return R.layout.activity_cmcc_init_ble_key;
    }

    @Override
    public void initView() {
        center.setText(getString(R.string.ble_key_init));
    }

    @Override
    public void initData() {
        // The extra is read as a Serializable and cast to String. If it is absent, bleName is null
        // and is sent as bluetoothId unchanged.
        bleName = (String) getIntent().getSerializableExtra("BLENAME");
    }

    @Override
    public void initListener() {

    }

    /**
     * The generated binder routes clicks on both views here, and the view id picks the action.
     */
    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                addKey();
                break;
        }
    }

    /**
     * A single instance is created with the activity and reused for every successful submission.
     */
    BleOperate bleOperate = new BleOperate();

    private void addKey() {
        // Both keys are trimmed before the length check. For example, " AB12CD34 " trims to 8
        // characters and passes, while "AB12CD" gives 6 and shows the toast instead.
        managerKey = edManagerKey.getText().toString().trim();
        origKey = edOrigKey.getText().toString().trim();
        if ((8 == managerKey.length()) && (8 == origKey.length())) {
            String port = "key/saveOrUpdateKey";
            RequestParam requestParam = new RequestParam();
            requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
            // This re-reads the field, giving the same trimmed text as managerKey when the click
            // is handled.
            requestParam.putStr("bkey", edManagerKey.getText().toString().trim());
            requestParam.putStr("nkey", edOrigKey.getText().toString().trim());
            requestParam.putStr("bluetoothId", bleName);
            // The parameters are encrypted into one string before posting, and the callbacks below
            // run for each stage of that request.
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(CmccInitBleKeyActivity.this, "");
                }

                // A failure only closes the dialog. No message is shown and the device is not
                // touched.
                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    bleName.substring(14, 19);
                    // The device call uses the keys stored in the fields when the click was
                    // handled.
                    bleOperate.cmccResetKey(CmccInitBleKeyActivity.this.managerKey, origKey);
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
        } else {
            ToastUtils.show(this, getString(R.string.managerkey_origkey_must_8_code));
        }
    }
}
