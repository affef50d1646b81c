/*
 * Screen where an installer sets parameters for one device, identified by the "sn" intent extra,
 * and posts them to "sensor/releasedSensorData". getLayout, initView, initData and initListener
 * supply the layout, title, serial label and listeners. Two radio groups store the protection and
 * restart codes in fields, and the confirm button triggers validation and the request. A tilt
 * threshold or sensitivity that fails to parse or is too large shows a toast and stops the
 * request. A loading dialog covers the request, and the reply's resultCode picks the success or
 * failure toast.
 */
package xdnj.towerlock2.InstalWorkers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class InitWellLidNBActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.ed1)
    EditText ed1;
    @BindView(R.id.ed2)
    EditText ed2;
    @BindView(R.id.ed3)
    EditText ed3;
    @BindView(R.id.ed4)
    EditText ed4;
    @BindView(R.id.ed5)
    EditText ed5;
    @BindView(R.id.ed6)
    EditText ed6;
    @BindView(R.id.ed7)
    EditText ed7;
    @BindView(R.id.ed8)
    EditText ed8;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rb_bufang)
    RadioButton rbBufang;
    @BindView(R.id.rb_chefang)
    RadioButton rbChefang;
    @BindView(R.id.rg_bufang)
    RadioGroup rgBufang;
    @BindView(R.id.rb_yes)
    RadioButton rbYes;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg_init)
    RadioGroup rgInit;

    String sn;
    /**
     * Hold the codes sent as protectionstatus and restart; each stays null until its radio group
     * reports a checked button.
     */
    String bfStutas,restartStutas;


    @Override
    public int getLayout() {
        return R.layout.activity_init_well_lid_nb;
    }

    @Override
    public void initView() {
        center.setText("NB初始化");
    }

    @Override
    public void initData() {

        // The extra is cast to String, so a non-String value throws ClassCastException here; a
        // missing extra leaves sn null and the label ends in "null".
        sn = (String) getIntent().getSerializableExtra("sn");
        tv.setText("设备编号：" + sn);
    }

    @Override
    public void initListener() {
        // Both clicks go to onClick below, which either closes the screen or validates and sends
        // the data.
        left.setOnClickListener(this);
        btOk.setOnClickListener(this);

        rgInit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_yes gives "1" and rb_no gives "0"; any other id leaves the previous value in
                // place.
                switch (checkedId) {
                    case R.id.rb_yes:

                        LogUtils.e("是");


                        restartStutas = "1";
                        break;
                    case R.id.rb_no:

                        LogUtils.e("否");


                        restartStutas = "0";
                        break;
                    default:
                        break;
                }

            }
        });

        rgBufang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Protection codes are two characters, "01" and "00", unlike the one-character
                // restart flag.
                switch (checkedId) {
                    case R.id.rb_bufang:

                        LogUtils.e("布防");


                        bfStutas = "01";
                        break;
                    case R.id.rb_chefang:

                        LogUtils.e("撤防");


                        bfStutas = "00";
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {

    }




    /**
     * 释放传感器数据
     */
    private void releasedSensorData() {


        // Only an upper bound is checked: "45" and "-5" pass, "181" is over 180, and "abc" throws
        // NumberFormatException. The last two show the same toast and return before anything is
        // sent.
        String threshold = ed1.getText().toString().trim();

        try {
            int num = Integer.parseInt(threshold);
            if (num>180){
                ToastUtils.show(this,"请按输入正确的倾斜触发阀值");
                return;
            }
        }catch (Exception e){

            ToastUtils.show(this,"请按输入正确的倾斜触发阀值");
            return;

        }


        // These values are sent exactly as typed after trimming, with no range or format check.
        String heartbeat = ed2.getText().toString().trim();
        String alarminterval = ed3.getText().toString().trim();
        ed4.getText().toString().trim();
        String triggerangle = ed5.getText().toString().trim();
        String removeheartbeat = ed6.getText().toString().trim();
        String ipandport = ed7.getText().toString().trim();
        String sensitivity = ed8.getText().toString().trim();

        try {
            // Same rule as the threshold with a limit of 2000: "2000" passes, "2001" or an empty
            // field shows the toast and returns.
            int num = Integer.parseInt(sensitivity);
            if (num>2000){
                ToastUtils.show(this,"请输入正确的灵敏度");
                return;
            }
        }catch (Exception e){

            ToastUtils.show(this,"请输入正确的灵敏度");
            return;

        }

        String url = "sensor/releasedSensorData";
        // Every value goes in as a string, and the whole set is passed to the request as the
        // single string from toEncryptStr.
        RequestParam params = new RequestParam();
        params.putStr("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
        params.putStr("sensorno", sn);
        params.putStr("threshold", threshold);
        params.putStr("heartbeat", heartbeat);
        params.putStr("alarminterval", alarminterval);
        params.putStr("triggerangle", triggerangle);
        params.putStr("protectionstatus", bfStutas);
        params.putStr("removeheartbeat", removeheartbeat);
        params.putStr("ipandport", ipandport);
        params.putStr("restart", restartStutas);
        params.putStr("sensitivity", sensitivity);


        // onRequestBefore shows the loading dialog, and each of the three outcome callbacks
        // dismisses it so it never stays on screen.
        OkHttpHelper.getInstance().post(url, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InitWellLidNBActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String json) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // Gson reads a JSON number in a raw Map as a Double. So {"resultCode":"0"} matches
                // "0" below, while {"resultCode":0} yields 0.0 and takes the failure branch.
                Map map = gson.fromJson(json, Map.class);
                Object resultCode = map.get("resultCode");

                if ("0".equals(resultCode)) {
                    //设置成功
                    ToastUtils.show(InitWellLidNBActivity.this, "成功");
                } else {
                    //设置失败
                    ToastUtils.show(InitWellLidNBActivity.this, "失败");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // left closes the screen; bt_ok runs releasedSensorData, which may stop at validation
        // before any request.
        switch (v.getId()) {

            case R.id.left:

                finish();

                break;
            case R.id.bt_ok:

                releasedSensorData();

                break;
            default:
                break;
        }
    }
}
