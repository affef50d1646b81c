/*
 * Screen for assigning a Bluetooth key to a user: it starts a BLE scan, lists nearby devices whose
 * names pass the lock or key checks, and lets the operator tap one, type an identifier or fetch
 * one from KeyListActivity. Every route ends in editMess, which the OK button reads into
 * bluetoothid before bindKeyForUser validates it and posts an encrypted request to
 * key/addUserBindKey. The scan callback and the item click listener share list, the adapter's
 * backing data. On result code "0" a key_search event is posted and the activity closes.
 */
package xdnj.towerlock2.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.BindKeyAdapter;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.ScanBleHolder;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class BindKeyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.name)
    TextView names;
    @BindView(R.id.ll_15)
    LinearLayout ll15;
    @BindView(R.id.account)
    TextView accountS;
    @BindView(R.id.ll_18)
    LinearLayout ll18;
    @BindView(R.id.key)
    TextView key;
    @BindView(R.id.ll_17)
    LinearLayout ll17;
    @BindView(R.id.rl_8)
    RelativeLayout rl8;
    @BindView(R.id.rl_22)
    RelativeLayout rl22;
    @BindView(R.id.list)
    ListView lvBleDevice;
    @BindView(R.id.edit_mess)
    EditText editMess;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.checkother)
    Button checkother;
    /**
     * Assigned here and again in initView; both read the same BleModule singleton.
     */
    BleModule bleModule = BleModule.getInstance();
    /**
     * Each entry maps "name" to the device name and "UUID" to its address; the adapter and the
     * item click listener index into this same list.
     */
    List<Map<String, String>> list = new ArrayList<>();
    /**
     * Filled from intent extras in initData: account holds the "phone" extra and phone holds the
     * "account" extra; only phone is sent to the server.
     */
    private String account;
    private String name;
    private String phone;
    private ScanBleHolder scanBleHolder;
    private BindKeyAdapter myBaseAdapter;
    /**
     * Set by a row tap, then overwritten from editMess when OK is pressed, so the text box is what
     * is finally submitted.
     */
    private String bluetoothid;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_key;
    }

    @Override
    public void initView() {
        bleModule = BleModule.getInstance();
        // The leScanCallback field already exists here because field initialisers run when the
        // activity is constructed.
        bleModule.scan(leScanCallback);
        scanBleHolder = new ScanBleHolder();
        // The adapter wraps the list object itself, so adding to list and calling
        // notifyDataSetChanged refreshes the rows.
        myBaseAdapter = new BindKeyAdapter(list, this);
        lvBleDevice.setAdapter(myBaseAdapter);
    }

    @Override
    public void initData() {
        center.setText(getString(R.string.key_distribution));
        // Expects the starting intent to carry extras with String values for "phone", "name" and
        // "account".
        Bundle bundle = getIntent().getExtras();
        account = (String) bundle.get("phone");
        name = (String) bundle.get("name");
        phone = (String) bundle.get("account");
        accountS.setText(account);
        names.setText(name);
        key.setText(getString(R.string.has_not_bind_key));
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        checkother.setOnClickListener(this);
        lvBleDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's device name is copied to editMess and the row is marked
                // selected; the redraw moves the highlight.
                bluetoothid = list.get(position).get("name");
                editMess.setText(bluetoothid);
                myBaseAdapter.setSelectedItem(position);
                myBaseAdapter.notifyDataSetChanged();
            }
        });
    }

    private void bindKeyForUser() {
        // The identifier must pass the lock check; a device listed only because checkIsCmccBleKey
        // accepted its name is refused here with a toast and no request.
        if (!RegexUtils.checkIsBleLock(bluetoothid)) {
            ToastUtils.show(this, this.getString(R.string.Please_enter_the_correct_Bluetooth_key_identification));
        } else {
            String port = "key/addUserBindKey";
            RequestParam requestParam = new RequestParam();
            // Company id comes from stored preferences and account from the launching intent;
            // toEncryptStr encrypts all parameters together before posting.
            requestParam.putStr("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
            requestParam.putStr("account", phone);
            requestParam.putStr("bluetoothid", bluetoothid);
            OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    // The loading dialog opened here is closed in each of the three completion
                    // callbacks.
                    LoadingDialog.show(BindKeyActivity.this,"");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // Failures and error responses only close the dialog; no message is shown.
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    LogUtils.e(data);
                    Gson gson = new Gson();
                    // The reply body is parsed as a ResultCodeBean and its string code picks the
                    // outcome.
                    ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                    // Code "0" posts a key_search MessageEvent on the default EventBus and
                    // finishes this screen. Codes "1" to "4" each show their own toast and keep
                    // the screen open; any other code only closes the dialog.
                    if ("0".equals(resultCodeBean.getResultCode())) {
                        ToastUtils.show(BindKeyActivity.this, getString(R.string.success));
                        EventBus.getDefault().post(new MessageEvent("key_search", ""));
                        BindKeyActivity.this.finish();
                    } else if ("1".equals(resultCodeBean.getResultCode())) {
                        ToastUtils.show(BindKeyActivity.this, getString(R.string.failed));
                    } else if ("3".equals(resultCodeBean.getResultCode())) {
                        ToastUtils.show(BindKeyActivity.this, getString(R.string.user_had_key));
                    } else if ("2".equals(resultCodeBean.getResultCode())) {
                        ToastUtils.show(BindKeyActivity.this, getString(R.string.the_key_is_bound));
                    } else if ("4".equals(resultCodeBean.getResultCode())) {
                        ToastUtils.show(BindKeyActivity.this, BindKeyActivity.this.getString(R.string.user_and_keynot_same_company));
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
        }
    }

    /**
     * Called for each advertisement received during the scan, so the same device can arrive many
     * times.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // A fresh map is built per callback; list.contains compares maps by content, so a
            // device whose name and address are already listed is skipped rather than duplicated.
            Map<String, String> map = new HashMap<>();
            String name = device.getName();
            map.put("name", name);
            map.put("UUID", device.getAddress());
            // list only lock/key devices, each once
            if ((RegexUtils.checkIsBleLock(name) || RegexUtils.checkIsCmccBleKey(name)) && !list.contains(map)) {
                list.add(map);
            }
            // The adapter is refreshed on every callback, whether or not a row was added.
            myBaseAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Back button closes the screen without binding.
                this.finish();
                break;
            case R.id.btn_ok:
                // Trimmed text from editMess becomes the identifier to bind, replacing any value
                // set by a row tap.
                bluetoothid = editMess.getText().toString().trim();
                bindKeyForUser();
                break;
            case R.id.checkother:
                Intent intent=new Intent(this, KeyListActivity.class);
                // 591 is passed as the request code; onActivityResult below compares the result
                // code against the same number.
                startActivityForResult(intent,591);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 591 fills the text box, from the "bluekeyid" extra of the returned
        // intent; other results leave editMess unchanged.
        if(resultCode==591)
        editMess.setText(data.getStringExtra("bluekeyid"));

    }
}
