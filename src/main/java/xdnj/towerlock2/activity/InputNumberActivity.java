/*
 * Lets the user type a device or lock code by hand instead of scanning it, then checks it and
 * routes it according to the TAG extra. initData reads TAG into from, along with the account and
 * lock number. initView adapts the title and input type for NB mode. onViewClicked applies the
 * length and format rules for the chosen mode and hands the code to one of the request methods.
 * Each request shows a loading dialog and parses the JSON reply with Gson. Depending on the reply,
 * it opens the next screen, caches the code and posts a MyEvent before closing after 500 ms, or
 * shows a toast.
 */
package xdnj.towerlock2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.InstalWorkers.MonitorDeviceActivity;
import xdnj.towerlock2.InstalWorkers.WellLidBindActivity;
import xdnj.towerlock2.InstalWorkers.WellLidDetailsActivity;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.InstalWorkers.bean.BindDeviceBaseBean;
import xdnj.towerlock2.InstalWorkers.bean.GetSensorBean;
import xdnj.towerlock2.InstalWorkers.eshield.EleShieldAddActivity;
import xdnj.towerlock2.InstalWorkers.eshield.EleShieldDetailActivity;
import xdnj.towerlock2.InstalWorkers.sac.BindSacActivity;
import xdnj.towerlock2.InstalWorkers.sac.SacDetailsActivity;
import xdnj.towerlock2.InstalWorkers.sac.SacListBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.Ssu.AddSsuActivity;
import xdnj.towerlock2.activity.Ssu.SsuBean.SsubindBean;
import xdnj.towerlock2.activity.Ssu.SsuDetailsActivity;
import xdnj.towerlock2.activity.energyconservation.AddEnergyActivity;
import xdnj.towerlock2.activity.energyconservation.Energy_Saving_DetailsActivity;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.ValidateisBindBean;
import xdnj.towerlock2.bean.MeterMachinBean;
import xdnj.towerlock2.bean.MyEvent;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.discover.EnterLockIdActivity;
import xdnj.towerlock2.home.ScanLockEntity;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 手动录入
 */
public class InputNumberActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Holds the routing tag from the TAG extra. onViewClicked switches on it to pick the checks
     * and the request for the typed code, and every MyEvent posted here carries it.
     */
    String from;
    /**
     * Holds the account from the account extra. It is sent as loginUserAccount in
     * getEnterLockIdData and forwarded to EnterLockIdActivity and MonitorDeviceActivity.
     */
    private String newAccount;
    @BindView(R.id.text_input)
    TextView textInput;
    /**
     * Holds the lock number from the znylLockno extra; it is only forwarded to
     * EnterLockIdActivity.
     */
    String znylLockNo;


    /**
     * Starts as an empty entity; getUnlockData replaces it with the parsed reply before sending it
     * on.
     */
    ScanLockEntity scanLockEntity = new ScanLockEntity();
    /**
     * Filled from the reply in Addenergy; the isBind "0" branch reads it to build the detail
     * screen's extras.
     */
    ValidateisBindBean validateisBindBean;
    List<String> inputtype = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_input_number;
    }


    @Override
    public void initView() {
        // Reads from, so initData must already have filled it; equals on a null from would throw.
        // In NB mode the field takes plain text and the helper text is hidden but keeps its space.
        // setMaxEms limits the field's width, not its length, because the 20-character limit is
        // enforced only when OK is pressed. Every other mode gets the generic manual-entry title.
        if (from.equals("NB")) {
            etCode.setMaxEms(20);
            textInput.setVisibility(View.INVISIBLE);
            etCode.setInputType(InputType.TYPE_CLASS_TEXT);
            center.setText(getString(R.string.enter_nb_card_num));
        }else {

            center.setText(getString(R.string.input_of_manual));
        }

    }

    @Override
    public void initData() {
        // Each of the three values is null when the launching intent lacks that extra.
        from = getIntent().getStringExtra("TAG");
        newAccount = (String) getIntent().getSerializableExtra("account");
        znylLockNo = (String) getIntent().getSerializableExtra("znylLockno");
    }

    private SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public void initListener() {

    }

    /**
     * Looks up lock id and keys for a typed barcode under the current account. A resultCode of "1"
     * builds a bundle for EnterLockIdActivity and closes this screen. Any other code shows a
     * mismatch toast and keeps the screen open so the user can retype.
     */
    private void getEnterLockIdData(String code) {
        String port = "lock/getLockIdAndNkeyByBarcode";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("loginUserAccount", newAccount);
        requestParam.putStr("barcode", code);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Map<String, String> map = new HashMap<>();
                // The reply is read into a generic map, and each value below is fetched by its
                // JSON key.
                Map<String, String> map3 = new Gson().fromJson(data, map.getClass());
                if ("1".equals(map3.get("resultCode"))) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("lockId", map3.get("lockId"));
                    bundle.putString("nKey", map3.get("nkey"));
                    bundle.putString("bKey", map3.get("bKey"));
                    bundle.putString("qrCode", code);
                    bundle.putString("lockNo", map3.get("lockNo"));
                    // Location fields are copied only when the reply contains doorName; otherwise
                    // the next screen gets no area or base values. The reply key "Area" is stored
                    // under the bundle key "area".
                    if (map3.get("doorName") != null) {
                        bundle.putString("area", map3.get("Area"));
                        bundle.putString("baseNo", map3.get("baseNo"));
                        bundle.putString("baseName", map3.get("baseName"));
                        bundle.putString("doorName", map3.get("doorName"));
                        bundle.putString("areaCode", map3.get("areaCode"));
                    }
                    intent.putExtra("bundle", bundle);
                    // Sets fixed TAG and name values and passes lockSn through unchanged from the
                    // launching intent.
                    intent.putExtra("TAG", "scanBind");
                    intent.putExtra("account", newAccount);
                    intent.putExtra("name", 2);
                    intent.putExtra("znylLockno", znylLockNo);
                    intent.putExtra("lockSn", getIntent().getSerializableExtra("lockSn"));
                    intent.setClass(InputNumberActivity.this, EnterLockIdActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.info_unmatch));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * 判断扫描的二维码情况  （防误基站锁  非手机开锁）
     */
    private void getUnlockData(String code) {
        // This is the fallback for tags that onViewClicked does not list. It asks the server
        // whether the barcode matches a lock. On resultCode "1" it forwards to
        // UnlockingBleWithWifiActivity; any other code gets the unknown-or-unbound toast.
        String port = "lock/openLockSelectByBarCodeV250";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("barcode", code);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Log.e("xdnj", "onSuccess" + data);
                Gson mGson = new Gson();
                scanLockEntity = mGson.fromJson(data, ScanLockEntity.class);
                if ("1".equals(scanLockEntity.getResultCode())) {

                    // Reuses this activity's own intent, so every extra it was launched with goes
                    // along; putExtra adds the entity and setClass retargets it.
                    Intent intent = getIntent();
                    intent.putExtra("ScanLockEntity", scanLockEntity);
                    intent.setClass(InputNumberActivity.this, UnlockingBleWithWifiActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.qr_code_unexist_or_no_bind));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                // Unlike onFailure, an error reply shows the server's message to the user.
                ToastUtils.show(InputNumberActivity.this, errorMsg);
            }
        });
    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                String code = etCode.getText().toString().trim();
                // Only the METER case fills this shared intent; the request methods build their
                // own.
                Intent intent = new Intent();
                switch (from) {
                    case "ENTER":
                        // Empty input stops here with a prompt. This break leaves only the inner
                        // switch, and the outer break at the end then ends the click.
                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_input_qr_code));
                            break;
                        }
                        getEnterLockIdData(code);
                        break;
                    case "BIND_MONITOR":
                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_input_qr_code));
                            break;
                        }
                        selectBaseByDeviceId(code);
                        break;
                    case "METER":
                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_input_qr_code));
                            break;
                        }
                        // METER needs no server check: the code and the stored account and company
                        // id go straight to AddElectricMeterActivity.
                        intent.putExtra("TAG", from);
                        intent.putExtra("qrCode", code);
                        intent.putExtra("account", SharePrefrenceUtils.getInstance().getAccount());
                        intent.putExtra("companyid", SharePrefrenceUtils.getInstance().getCompanyid());
                        intent.setClass(this, AddElectricMeterActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case "METER_BARCODE":
                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            // This accepts 12 to 20 characters, but judgeCheckEleIsHave then takes
                            // only lengths 12 and 22. Lengths 13 to 20 therefore reach its
                            // nonstandard-code toast, and only a 12-character code is actually
                            // sent.
                            if (code.length() >= 12 && code.length() <= 20) {
                                judgeCheckEleIsHave(code);
                            } else {
                                ToastUtils.show(this, getString(R.string.meter_id));
                            }
                            break;
                        }
                    case "METER_QR_CODE":
                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            // Codes of 10 to 20 characters go to the device check with isFinish
                            // false. A free code is therefore cached for the add-meter screen
                            // instead of opening a new screen.
                            if (code.length() >= 10 && code.length() <= 20) {
                                judgeCheckEleDeviceIsHave(code, false, "FALSE");
                            } else {
                                ToastUtils.show(this, getString(R.string.ammeter_id_));
                            }
                            break;
                        }
                    case "METER_READING":
                        // The filter caps later typing at 10 characters; the code already read
                        // above is still checked against exactly 10 below.
                        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            if (code.length() != 10) {
                                ToastUtils.show(this, getString(R.string.meter_id));
                            } else {
                                // Terminal lookups use the installation company id, not the login
                                // company id that METER forwards.
                                examineMeterMachinMethod(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), code, "METER_READING");
                            }
                            break;
                        }
                    case "ADD_NEW_METER":
                        // There is no empty check here, because judgeCheckEleIsHave rejects
                        // anything that is not 12 or 22 characters long, empty input included.
                        judgeCheckEleIsHave(code);
                        break;
                    case "METER_LIST":
                        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            if (code.length() != 10) {
                                ToastUtils.show(this, getString(R.string.meter_id));
                            } else {
                                examineMeterMachinMethod(SharePrefrenceUtils.getInstance().getInstallationCompanyid(), code, "METER_LIST");
                            }
                            break;
                        }
                    // CHAGE_METER_DETAILS, BIND_ and CHAGE_METER_LIST share the same 10-character
                    // rule. They differ only in the tag passed on, which later picks the suffix
                    // added to the MeterTerminalActivity result.
                    case "CHAGE_METER_DETAILS":
                        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            if (code.length() != 10) {
                                ToastUtils.show(this, getString(R.string.meter_id));
                            } else {
                                judgeCheckEleDeviceIsHave(code, true, "CHAGE_METER_DETAILS");
                            }
                            break;
                        }
                    case "BIND_":
                        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            if (code.length() != 10) {
                                ToastUtils.show(this, getString(R.string.meter_id));
                            } else {
                                judgeCheckEleDeviceIsHave(code, true, "BIND_");
                            }
                            break;
                        }
                    case "CHAGE_METER_LIST":
                        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        if ("".equals(code)) {
                            ToastUtils.show(this, getString(R.string.please_enter_QR_code));
                            break;
                        } else {
                            if (code.length() != 10) {
                                ToastUtils.show(this, getString(R.string.meter_id));
                            } else {
                                judgeCheckEleDeviceIsHave(code, true, "CHAGE_METER_LIST");
                            }
                            break;
                        }
                    case "NB":
                        // NB cards allow up to 20 characters of any text. The empty and too-long
                        // branches drop to the break below, and a valid number goes to
                        // chageNBMethord.
                        if ("".equals(code)) {
                            ToastUtils.show(this, "请输入NB卡号");
                        } else if (code.length() > 20) {
                            ToastUtils.show(this, getString(R.string.nb_));
                        } else {
                            chageNBMethord(code);
                            break;


                        }
                        break;
                    case "EBERGY_MANAGEMENT":
                        etCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                        // An energy code has exactly 10 characters with fixed fields: positions
                        // 0–1 are devtitie (28, 29 or 39), 2 is Operator (0–5), 3 is module (0–4),
                        // 4 is Manufactor (0 or 1) and 5–9 are specifications. For example,
                        // "2810012345" splits into "28", "1", "0", "0" and "12345" and passes
                        // every check.
                        if (code.length() != 10) {
                            ToastUtils.show(this, "设备编号必须为10位");
                        } else {
                            LogUtils.e(code);
                            String specifications = code.substring(5, 10);
                            // The pattern matches one CJK ideograph in the range U+4E00 to U+9FA5,
                            // and any match in the code rejects it.
                            Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
                            Matcher m = p.matcher(specifications);
                            Matcher n = p.matcher(code);
                            if (n.find()) {
                                ToastUtils.show(this, "数据格式异常，不能输入中文");
                                break;
                            } else if (m.find()) {
                                ToastUtils.show(this, "数据格式异常，不能输入中文");
                                break;
                            } else {
                                String devtitie = code.substring(0, 2);
                                LogUtils.e("devtitie" + devtitie);
                                // Each later field is checked only after the earlier ones pass, so
                                // the first bad field triggers the format toast and stops the
                                // chain.
                                if (!devtitie.equals("28") && !devtitie.equals("29") && !devtitie.equals("39")) {
                                    ToastUtils.show(this, "数据格式异常,请重新输入");
                                } else {

                                    String Operator = code.substring(2, 3);
                                    LogUtils.e("Operator" + Operator);
                                    if (!Operator.equals("0") && !Operator.equals("1") && !Operator.equals("2") && !Operator.equals("3") && !Operator.equals("4") && !Operator.equals("5")) {
                                        ToastUtils.show(this, "数据格式异常，请重新输入");
                                    } else {
                                        String module = code.substring(3, 4);
                                        LogUtils.e("module" + module);
                                        if (!module.equals("0") && !module.equals("1") && !module.equals("2") && !module.equals("3") && !module.equals("4")) {
                                            ToastUtils.show(this, "数据格式异常，请重新输入");
                                        } else {
                                            String Manufactor = code.substring(4, 5);
                                            LogUtils.e("Manufactor" + Manufactor);
                                            if (!Manufactor.equals("0") && !Manufactor.equals("1")) {
                                                ToastUtils.show(this, "数据格式异常，请重新输入");
                                            } else {
                                                // Only a code that passes all five checks reaches
                                                // the server, and its split parts ride along for the
                                                // add screen.
                                                Addenergy(code, devtitie, Operator, module, Manufactor, specifications);


                                            }

                                        }
                                    }

                                }

                            }
                        }
                        break;
                    case "WELL_LID":
                        // Only the length is checked here, so any 10 characters reach the server,
                        // including letters.
                        if (code.length() != 10) {
                            ToastUtils.show(this, "设备编号必须为10位数字");
                        } else {
                            wellLidIsExist(code);
                        }
                        break;
                    case "SSU_MANAGEMENT":

                        // SSU codes go to the server without any local check, empty input
                        // included.
                        AddSsu(code);
                        break;
                    case "SAC_INSTALL":
                        // SAC codes must be exactly 12 digits that begin with 36, for example
                        // 361234567890; anything else gets the nonstandard-code toast.
                        if (RegexUtils.isNumber(code)
                                && code.length() == 12
                                && "36".equals(code.substring(0, 2))) {
                            sacIsExist(code);
                        } else {
                            ToastUtils.show(this, "条形码/二维码不符合标准");
                        }
                        break;
                    case "ADD_NEW_METER_BAOZHANGDIAN":
                        // Two lengths are accepted. A 12-character code x is cached as ",x". A
                        // 22-character code c has the 12 characters at positions 9–20 cut out
                        // (substring(9, 21)) and is cached as "c,c[9..20]".
                        if (code.length() != 22 && code.length() != 12) {
                            ToastUtils.show(this, "条形码不符合标准,必须为22位编码");

                        } else {
                            if (code.length() == 12) {
                                backgetmeter("",code);

                            } else {
                                String subcode = code.substring(9, 21);
                                LogUtils.e(subcode.length() + "        " + subcode);
                                backgetmeter(code, subcode);

                            }
                        }
                        break;
                    case "BIND_SHIELD":
                        // The format rules for shields are applied inside shieldIsExist itself.
                        shieldIsExist(code);
                        break;
                    default:
                        // Any tag not listed above falls back to the lock barcode lookup.
                        getUnlockData(code);
                        break;
                }
                break;
        }
    }

    /**
     * A shield code must be 20 characters long and start with 01 to 06. A code shorter than two
     * characters gets an empty prefix and fails the first test. Both reply branches close this
     * screen.
     */
    private void shieldIsExist(String code) {
        String title=code.length()<2?"":code.substring(0,2);
        if((!"01".equals(title))
                &&(!"02".equals(title))
                &&(!"03".equals(title))
                &&(!"04".equals(title))
                &&(!"05".equals(title))
                &&(!"06".equals(title))){
            ToastUtils.show(this,"条形码/二维码不符合规则");
            return;
        }
        if(code.length()!=20){
            ToastUtils.show(this,"条形码/二维码不符合规则");
            return;
        }

        InstallWokerApi.shieldExit(code, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this,"");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Map<String,String> map=new Gson().fromJson(data, Map.class);
                // resultCode "0" opens the detail screen with the reply's Data value as uuid;
                // every other code opens the add screen with the typed code as id.
                if("0".equals(map.get("resultCode"))){
                    Intent intent=new Intent();
                    intent.putExtra("uuid",map.get("Data"));
                    intent.setClass(InputNumberActivity.this,EleShieldDetailActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent  intent=new Intent();
                    intent.putExtra("id",code);
                    intent.setClass(InputNumberActivity.this,EleShieldAddActivity.class);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }

    /**
     * 缓存数据
     */
    private void backgetmeter(String code, String subcode) {
        // Caches "code,subcode" under the bz code key, then posts MyEvent(from) so a subscriber
        // can read it. The post happens before the delayed finish, so subscribers are notified
        // while this screen is still open.
        SharePrefrenceUtils.getInstance().setbzCode(code + "," + subcode);
        EventBus.getDefault().post(new MyEvent(from));
        // The Timer calls finish on its own thread after 500 ms, then cancels itself so that
        // thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * Looks up the SAC under the installation company. In a "0" reply, an empty list opens
     * BindSacActivity and closes this screen, while a non-empty list opens SacDetailsActivity but
     * leaves this screen in the back stack. Any other resultCode shows a failure toast.
     */
    private void sacIsExist(String code) {
        InstallWokerApi.sacIsExist(code, SharePrefrenceUtils.getInstance().getInstallationCompanyid(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                SacListBean sacListBean = new Gson().fromJson(data, SacListBean.class);
                if ("0".equals(sacListBean.getResultCode())) {
                    if (sacListBean.getData().getList().size() == 0) {
                        Intent intent = new Intent();
                        intent.setClass(InputNumberActivity.this, BindSacActivity.class);
                        intent.putExtra("SAC_ID", code);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(InputNumberActivity.this, SacDetailsActivity.class);
                        intent.putExtra("SAC_ID", code);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });

    }

    /**
     * 添加SSU
     */
    private void AddSsu(String resultCode) {

        // Searches the temperature device by the typed number, which arrives in the resultCode
        // parameter, not a server result. "0" opens SsuDetailsActivity with fields from the
        // returned device, "2" opens AddSsuActivity with the typed number, and anything else shows
        // a failure toast.
        InstallWokerApi.searchTemperatureDeviceByDeviceNo(resultCode, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                Gson gson = new Gson();
                SsubindBean ssubindBean = gson.fromJson(data, SsubindBean.class);
                if (ssubindBean.getResultCode().equals("0")) {

                    Intent intentsu = new Intent(InputNumberActivity.this, SsuDetailsActivity.class);
                    intentsu.putExtra("id", ssubindBean.getTemperatureDevice().getTmpDeviceNo());
                    intentsu.putExtra("areaName", ssubindBean.getTemperatureDevice().getAreaName());
                    intentsu.putExtra("baseNum", ssubindBean.getTemperatureDevice().getBaseNum());
                    intentsu.putExtra("baseName", ssubindBean.getTemperatureDevice().getBaseName());
                    intentsu.putExtra("Creatertime", ssubindBean.getTemperatureDevice().getCreateTime());
                    startActivity(intentsu);
                    finish();
                } else if (ssubindBean.getResultCode().equals("2")) {

                    Intent intent = new Intent(InputNumberActivity.this, AddSsuActivity.class);
                    intent.putExtra("resultCode", resultCode);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.show(InputNumberActivity.this, "失败");

                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();


            }
        });
    }

    /**
     * 验证二维码
     */

    private void Addenergy(String code, String devtitie, String Operator, String module, String Manufactor, String specifications) {
        // Checks the code against the stored account and company id. The split parts from
        // onViewClicked are only forwarded, not sent. isBind "1" opens AddEnergyActivity with the
        // parts, "0" opens Energy_Saving_DetailsActivity with the server's record, and any other
        // value leaves the screen open with no message.
        EnergyApi.validateECisBind(SharePrefrenceUtils.getInstance().getAccount(), SharePrefrenceUtils.getInstance().getCompanyid(), code, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");


            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();


            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();


                LogUtils.e("是否绑定++++++++++++++++" + data);
                Gson gson = new Gson();
                validateisBindBean = gson.fromJson(data, ValidateisBindBean.class);
                if (validateisBindBean.getIsBind().equals("1")) {
                    Intent intent = new Intent(InputNumberActivity.this, AddEnergyActivity.class);
                    intent.putExtra("id", code);
                    intent.putExtra("devtitie", devtitie);
                    intent.putExtra("Operator", Operator);
                    intent.putExtra("module", module);
                    intent.putExtra("Manufactor", Manufactor);
                    intent.putExtra("specifications", specifications);
                    startActivity(intent);
                    finish();
                } else if (validateisBindBean.getIsBind().equals("0")) {
                    Intent intent = new Intent(InputNumberActivity.this, Energy_Saving_DetailsActivity.class);
                    intent.putExtra("id", validateisBindBean.getEnergyConservationInfoByECNo().getECno());
                    intent.putExtra("terminalno", validateisBindBean.getEnergyConservationInfoByECNo().getTerminalno());
                    intent.putExtra("ecType", validateisBindBean.getEnergyConservationInfoByECNo().getEcType());
                    intent.putExtra("areaName", validateisBindBean.getEnergyConservationInfoByECNo().getAreaName());
                    intent.putExtra("baseNum", validateisBindBean.getEnergyConservationInfoByECNo().getBaseNum());
                    intent.putExtra("baseName", validateisBindBean.getEnergyConservationInfoByECNo().getBaseName());
                    intent.putExtra("ECuuid", validateisBindBean.getEnergyConservationInfoByECNo().getECuuid());
                    intent.putExtra("ChannelNum", validateisBindBean.getEnergyConservationInfoByECNo().getChannelNum());
                    intent.putExtra("moduleType", validateisBindBean.getEnergyConservationInfoByECNo().getModuleType());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();


            }
        });
    }


    /**
     * 改变NB卡号上传到服务器
     */
    private void chageNBMethord(final String code) {
        // Sends the NB number for the terminal whose uuid is cached in preferences, under the
        // installation company. A result of "0" also caches the number locally. Success and
        // failure both show a toast and close the screen, while a network failure or error reply
        // only logs and keeps the screen open.
        String url = "elemeter/updateTerminalNbsimnoByTerminaluuid";
        RequestParam requestParam = new RequestParam();
        String uuid = SharePrefrenceUtils.getInstance().getUUID();
        String companyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        requestParam.putStr("companyId", companyid);
        requestParam.putStr("terminaluuid", uuid);
        requestParam.putStr("nbsimno", code);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);
                if (resultCodeBean.getResult().equals("0")) {
                    SharePrefrenceUtils.getInstance().setNB(code);
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.success));

                    finish();
                } else {
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.failed));

                    finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    /**
     * 查到是否绑定数采终端
     */
    private void examineMeterMachinMethod(String companyid, final String terminalno, final String tag) {
        // Looks up a terminal number in the given company. isHave "3" blocks with the
        // bound-to-another-company toast, and any other value opens MeterTerminalActivity. The tag
        // picks the result extra: METER_READING and METER_LIST send the bare number, and the CHAGE
        // tags append a marker, for example "1234567890list_chage".
        String url = "elemeter/getTerminalInfoByTno";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("terminalno", terminalno);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                MeterMachinBean meterMachinBean = gson.fromJson(data, MeterMachinBean.class);
                // Every isHave other than "3", including values not listed, counts as usable here.
                if (meterMachinBean.getIsHave().equals("3")) {
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.bound_other_companies));
                } else {
                    if (tag.equals("METER_READING")) {
                        Intent intents = new Intent();
                        intents.putExtra("result", terminalno);
                        intents.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                        startActivity(intents);
                        finish();
                    }
                    if (tag.equals("METER_LIST")) {
                        Intent intent = new Intent();
                        intent.putExtra("result", terminalno);
                        intent.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (tag.equals("CHAGE_METER_DETAILS")) {
                        Intent intent = new Intent();
                        intent.putExtra("result", terminalno + "CHAGE_METER_DETAILS");
                        intent.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    if (tag.equals("CHAGE_METER_LIST")) {
                        Intent intent = new Intent();
                        intent.putExtra("result", terminalno + "list_chage");
                        intent.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    /**
     * 查询电表是否绑定过数采终端
     */
    private void judgeMeterIsUbind(final String meterId) {
        String companyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        String url = "elemeter/checkIsHaveEle";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("companyid", companyid);
        requestParam.putStr("eleno", meterId);
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                startMyActivity(meterId);

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    /**
     * 缓存条码并通知后关闭页面
     */
    private void startMyActivity(String code) {
        SharePrefrenceUtils.getInstance().setBarCode(code);
        EventBus.getDefault().post(new MyEvent(from));
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                finish();
                timer.cancel();
            }
        }, 500);
    }

    /**
     * 查询电表是否存在
     */
    private void judgeCheckEleIsHave(final String code) {

        // Only 12- or 22-character codes are checked, and a 22-character code carries its
        // 12-character meter number at positions 9–20. The full typed code is always sent as
        // eleno, whatever its length.
        if (code.length() == 12 || code.length() == 22) {
            String eleNo22 = null;
            String eleNo = "";
            if (code.length() == 22) {
                eleNo22 = code;
                eleNo = code.substring(9, 21);
            } else {
                eleNo = code;
            }
            final String finalEleNo2 = eleNo22;
            final String finalEleNo = eleNo;

            String url = "elemeter/checkEleIsHave";
            RequestParam requestParam = new RequestParam();

            requestParam.putStr("eleno", code);

            OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(InputNumberActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();

                }

                @Override
                public void onSuccess(Response response, final String data) {
                    LoadingDialog.dimiss();
                    LogUtils.e(data);
                    Gson gson = new Gson();
                    ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);

                    // An empty resultCode skips both branches, leaving the screen open with no
                    // feedback.
                    if (!"".equals(resultCodeBean.getResultCode())) {
                        int s = Integer.parseInt(resultCodeBean.getResultCode());
                        if (s == 0) {
                            // A 12-character code caches just itself. A 22-character code c caches
                            // c.substring(9, 21) + "," + c, the reverse of the order backgetmeter
                            // uses.
                            if (finalEleNo2 == null) {
                                SharePrefrenceUtils.getInstance().setBarCode(finalEleNo);
                            } else {
                                SharePrefrenceUtils.getInstance().setBarCode(finalEleNo + "," + finalEleNo2);
                            }

                            // The post-then-close sequence is the same as in backgetmeter:
                            // subscribers get MyEvent(from) first, and the screen closes 500 ms
                            // later.
                            EventBus.getDefault().post(new MyEvent(from));
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    finish();
                                    timer.cancel();
                                }
                            }, 500);
                        } else {
                            // Any nonzero resultCode means the meter cannot be added, and the
                            // screen stays open for another code.
                            ToastUtils.show(InputNumberActivity.this, getString(R.string.meter_already_exist)+getString(R.string.Please_reselect_the_device));
                        }

                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();

                    if (errorMsg != null) {
                        ToastUtils.show(InputNumberActivity.this, errorMsg);
                    }
                }
            });
        } else {
            ToastUtils.show(InputNumberActivity.this, "条形码/二维码不符合标准");
        }

    }


    /**
     * 监测电表是否存在
     */
    private void judgeCheckEleDeviceIsHave(final String code, final boolean isFinish, final String tag) {
        // Checks a terminal number, and any nonzero resultCode shows the exists toast. On 0,
        // isFinish true routes by tag to MeterTerminalActivity with the tag as a suffix; BIND_
        // gives, for example, "1234567890BIND_". isFinish false, used by METER_QR_CODE, caches the
        // code instead.
        String url = "elemeter/checkEleDeviceIsHave";
        RequestParam requestParam = new RequestParam();

        requestParam.putStr("terminalno", code);

        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, final String data) {
                LoadingDialog.dimiss();
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean resultCodeBean = gson.fromJson(data, ResultCodeBean.class);

                int s = Integer.parseInt(resultCodeBean.getResultCode());
                if (s == 0) {
                    if (isFinish) {
                        // From onViewClicked this method receives only CHAGE_METER_DETAILS, BIND_
                        // and CHAGE_METER_LIST with isFinish true. METER_READING and METER_LIST go
                        // to examineMeterMachinMethod instead.
                        if (tag.equals("METER_READING") || tag.equals("METER_LIST")) {
                            Intent intents = new Intent();
                            intents.putExtra("result", code);
                            intents.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                            startActivity(intents);
                            finish();
                        }
                        if (tag.equals("CHAGE_METER_DETAILS")) {
                            Intent intent = new Intent();
                            intent.putExtra("result", code + "CHAGE_METER_DETAILS");
                            intent.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        if (tag.equals("CHAGE_METER_LIST")) {
                            Intent intent = new Intent();
                            intent.putExtra("result", code + "list_chage");
                            intent.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        if (tag.equals("BIND_")) {
                            Intent intent = new Intent();
                            intent.putExtra("result", code + "BIND_");
                            intent.setClass(InputNumberActivity.this, MeterTerminalActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // Stored under the QR code key, which the add-meter screen reads for the
                        // METER_QR_CODE event posted next.
                        SharePrefrenceUtils.getInstance().setQrCode(code);

                        EventBus.getDefault().post(new MyEvent(from));
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                                timer.cancel();
                            }
                        }, 500);
                    }

                } else {
                    ToastUtils.show(InputNumberActivity.this, getString(R.string.Meter_exists)+getString(R.string.Please_reselect_the_device));
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

                if (errorMsg != null) {
                    ToastUtils.show(InputNumberActivity.this, errorMsg);
                }
            }
        });
    }

    /**
     * 判断扫描结果（监测设备编号）
     */
    private void selectBaseByDeviceId(String deviceId) {
        // Looks up the base for a monitor device id under the installation account. Both "0" and
        // "1" open MonitorDeviceActivity with TAG set to that code, and only "0" also passes the
        // parsed bean. "2" and "3" show the same missing-device toast, and other codes do nothing.
        // This screen stays open in every case.
        String port = "/ScanBingdingDevice/selectBaseByDeviceId";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("selectAccount", SharePrefrenceUtils.getInstance().getInstallationAccount());
        requestParam.putStr("deviceId", deviceId);
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                BindDeviceBaseBean bindDeviceBaseBean = new Gson().fromJson(data, BindDeviceBaseBean.class);
                switch (bindDeviceBaseBean.getResultCode()) {
                    case "0":
                        Intent intent = new Intent();
                        intent.putExtra("account", newAccount);
                        intent.putExtra("deviceId", deviceId);
                        intent.putExtra("TAG", "0");
                        intent.putExtra("bindDeviceBaseBean", bindDeviceBaseBean);
                        intent.setClass(InputNumberActivity.this, MonitorDeviceActivity.class);
                        startActivity(intent);
                        break;
                    case "1":
                        Intent intent1 = new Intent();
                        intent1.putExtra("account", newAccount);
                        intent1.putExtra("deviceId", deviceId);
                        intent1.putExtra("TAG", "1");
                        intent1.setClass(InputNumberActivity.this, MonitorDeviceActivity.class);
                        startActivity(intent1);
                        break;
                    case "2":
                        ToastUtils.show(InputNumberActivity.this, getString(R.string.the_monitor_device_unexit));
                        break;
                    case "3":
                        ToastUtils.show(InputNumberActivity.this, getString(R.string.the_monitor_device_unexit));
                        break;
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * 判断井盖是否存在
     */
    private void wellLidIsExist(String text) {
        // Result 0 opens WellLidDetailsActivity with the parsed bean, 2 opens WellLidBindActivity
        // with the typed sn, and 1 shows a query-failure toast. All three close this screen, while
        // other values and network errors leave it open.
        InstallWokerApi.wellLidIsExist(text, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(InputNumberActivity.this, "");

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();

            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                GetSensorBean getSensorBean = new Gson().fromJson(data, GetSensorBean.class);
                switch (getSensorBean.getResultCode()) {

                    case 1:
                        ToastUtils.show(InputNumberActivity.this, "查询失败");
                        finish();
                        break;

                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("GetSensorBean", getSensorBean);
                        intent.setClass(InputNumberActivity.this, WellLidDetailsActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    case 2:
                        Intent intent1 = new Intent();
                        intent1.putExtra("sn", text);
                        intent1.setClass(InputNumberActivity.this, WellLidBindActivity.class);
                        startActivity(intent1);
                        finish();
                        break;

                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });
    }
}
