/*
 * Screen for binding a monitoring device to doors of a base station. It runs in one of two modes
 * chosen by the TAG extra. With "0" the base comes from a passed BindDeviceBaseBean, the door
 * boxes are built at once and the area and base pickers do nothing. Otherwise the user picks an
 * area, then a base; onActivityResult then fetches that base's unbound doors from the server and
 * builds check boxes for them. Both paths fill the shared selectDoors list, where the box
 * listeners refuse further checks once two doors are selected. bindDevice posts that list together
 * with the base and device details.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.bean.BindDeviceBaseBean;
import xdnj.towerlock2.InstalWorkers.bean.NoBindingDeviceDoorBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.SelectAreaActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 监测基站界面
 */

public class MonitorDeviceActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_device_id)
    TextView txDeviceId;
    @BindView(R.id.tx_qrcode)
    TextView txQrcode;
    @BindView(R.id.tx_select_area)
    TextView txSelectArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tx_select_base)
    TextView txSelectBase;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    @BindView(R.id.fblFilterPrice1)
    LinearLayout fblFilterPrice1;
    @BindView(R.id.bt_ok)
    Button btOk;
    @BindView(R.id.tr_1)
    TableRow tr1;
    @BindView(R.id.tr_2)
    TableRow tr2;
    @BindView(R.id.tr_3)
    TableRow tr3;
    @BindView(R.id.tr_4)
    TableRow tr4;
    @BindView(R.id.tr_5)
    TableRow tr5;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.leave_tip)
    LinearLayout leaveTip;
    /**
     * TAG extra: "0" means the base and its doors come from bindDeviceBaseBean; any other value,
     * null included, means the area and base are chosen on this screen.
     */
    String tag;
    /**
     * Account passed in by the caller; forwarded to both picker screens and sent as selectAccount
     * when binding.
     */
    String newAccount;
    String deviceId;
    /**
     * Set from the area picker result and passed to the base picker; stays null until an area is
     * chosen.
     */
    String areaNo;
    BindDeviceBaseBean bindDeviceBaseBean;
    NoBindingDeviceDoorBean noBindingDeviceDoorBean;
    /**
     * baseNo, baseNum and baseName come from the base picker, or from the passed bean in tag "0"
     * mode, and bindDevice sends all three together.
     */
    String baseNo;
    String baseNum;
    String baseName;
    private String[] filterPrices = {};
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();
    /**
     * Holds every CheckBox built for the current base; cleared together with the rows whenever a
     * new area or base is picked.
     */
    List<CheckBox> checkBoxList = new ArrayList<>();     // CheckBox合集
    /**
     * Ids of the selected doors in the order they were added; in tag "0" mode the already-bound
     * doors are added first, which bindDevice relies on.
     */
    List<String> selectDoors = new ArrayList<>();
    /**
     * onActivityResult checks each request code together with its own result code, so a picker
     * must reply with the matching result code to be handled.
     */
    public static int SELECTAREA_REQUEST_CODE = 19;
    public static int SELECTAREA_RESULT_CODE = 20;
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;

    @Override
    public int getLayout() {
        return R.layout.activity_monitor_device;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initView() {
        newAccount = (String) getIntent().getSerializableExtra("account");
        deviceId = (String) getIntent().getSerializableExtra("deviceId");
        // The header shows the device id right away; base-dependent parts are filled below only in
        // tag "0" mode, otherwise after the pickers return.
        txDeviceId.setText(getString(R.string.device_id) + deviceId);
        center.setText(getString(R.string.bind_monitor));
        tag = (String) getIntent().getSerializableExtra("TAG");
        // Read in every mode, but used only when tag is "0".
        bindDeviceBaseBean = getIntent().getParcelableExtra("bindDeviceBaseBean");
        if ("0".equals(tag)) {
            addBindCheckBox(bindDeviceBaseBean);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.left, R.id.bt_ok, R.id.ll_select_area, R.id.ll_select_base})
    public void onViewClicked(View view) {
        // Every bound click arrives here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_select_area:
                // In tag "0" mode the base is fixed by the passed bean, so both pickers are
                // ignored.
                if (!"0".equals(tag)) {
                    Intent intent1 = new Intent();
                    intent1.setClass(this, SelectAreaActivity.class);
                    intent1.putExtra("account", newAccount);
                    startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);
                }
                break;
            case R.id.ll_select_base:
                if (!"0".equals(tag)) {
                    Intent intent = new Intent();
                    intent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                    // areaNo limits the base list to the chosen area; it is still null if no area
                    // has been picked yet.
                    intent.putExtra("areaNo", areaNo);
                    intent.putExtra("num", 1);
                    intent.putExtra("account", newAccount);
                    startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                }
                break;
            case R.id.bt_ok:
                bindDevice();
                break;
        }
    }

    /**
     * 选择区域、基站返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new area invalidates the chosen base and its doors: the base label resets, all door
        // boxes are removed and the selection is emptied before the new area is stored.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {
            txSelectBase.setText(getString(R.string.please_select_base));
            tr1.removeAllViews();
            tr2.removeAllViews();
            tr3.removeAllViews();
            tr4.removeAllViews();
            tr5.removeAllViews();
            checkBoxList.clear();
            selectDoors.clear();
            // The picker returns the area as a Parcelable inside a bundle under "AREA"; the base
            // branch below reads "BASE" the same way.
            areaBean = data.getBundleExtra("AREA").getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());
            areaNo = areaBean.getAreaNo();
        }
        // A new base clears the old door boxes and selection, stores the base fields used by
        // bindDevice, then loads this base's unbound doors.
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {
            tr1.removeAllViews();
            tr2.removeAllViews();
            tr3.removeAllViews();
            tr4.removeAllViews();
            tr5.removeAllViews();
            checkBoxList.clear();
            selectDoors.clear();
            baseBean = data.getBundleExtra("BASE").getParcelable("BASE");
            txSelectBase.setText(baseBean.getBaseName());
            baseNo = baseBean.getBaseNo();
            baseNum = baseBean.getBasenum();
            baseName = baseBean.getBaseName();
            getNoBindingDeviceDoor(baseNo);
        }
    }

    /**
     * 获取监测设备未绑定门
     */
    private void getNoBindingDeviceDoor(String baseNo) {
        // The request body is the encrypted form of the parameters; the loading dialog shown
        // before sending is dismissed on every outcome.
        String port = "/ScanBingdingDevice/noBindingDeviceDoor";
        RequestParam params = new RequestParam();
        params.putStr("baseNo", baseNo);
        OkHttpHelper.getInstance().post(port, params.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(MonitorDeviceActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                LogUtils.e(result);
                // resultCode "1" shows the door boxes together with the confirm button and tip;
                // "0" only warns and leaves the rows empty; any other code changes nothing on
                // screen.
                noBindingDeviceDoorBean = new Gson().fromJson(result, NoBindingDeviceDoorBean.class);
                if ("1".equals(noBindingDeviceDoorBean.getResultCode())) {          // 1 成功
                    addcheckBox(noBindingDeviceDoorBean);
                    btOk.setVisibility(View.VISIBLE);
                    leaveTip.setVisibility(View.VISIBLE);
                }
                if ("0".equals(noBindingDeviceDoorBean.getResultCode())) {        // 0 所选基站已被绑定
                    ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.select_bound_lock));
                }
            }

            @Override
            public void onError(Response response, String result) {
                LoadingDialog.dimiss();
            }
        });
    }

    /**
     * 动态加入CheckBox
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addBindCheckBox(final BindDeviceBaseBean bindDeviceBaseBean) {
        // The base fields are taken from the passed bean so bindDevice can send them without the
        // pickers; the base name fills both labels, and the area row and its arrow are hidden.
        baseName = bindDeviceBaseBean.getDeviceBase().getBasename();
        baseNo = bindDeviceBaseBean.getDeviceBase().getBaseno();
        baseNum = bindDeviceBaseBean.getDeviceBase().getBasenum();
        txSelectArea.setText(bindDeviceBaseBean.getDeviceBase().getBasename());
        txSelectBase.setText(bindDeviceBaseBean.getDeviceBase().getBasename());
        llSelectArea.setVisibility(View.GONE);
        imageView2.setVisibility(View.GONE);
        for (int i = 0; i < bindDeviceBaseBean.getDeviceBase().getBaseDoorList().size(); i++) {
            final CheckBox ch = new CheckBox(MonitorDeviceActivity.this); //每次循环都重新实例化一个CheckBox对象
            ch.setText(bindDeviceBaseBean.getDeviceBase().getBaseDoorList().get(i).getDoorName());
            ch.setMaxEms(5);
            // Doors with bindingStatus "1" are shown checked and unclickable, and their ids go
            // into selectDoors first; the box is checked before its listener is attached, so the
            // listener does not fire for them. With two such doors the confirm button is hidden,
            // since no further door can be added.
            if ("1".equals(bindDeviceBaseBean.getDeviceBase().getBaseDoorList().get(i).getBindingStatus())) {
                ch.setButtonDrawable(ContextCompat.getDrawable(MonitorDeviceActivity.this, R.drawable.check_box_selected));
                ch.setChecked(true);
                ch.setClickable(false);
                selectDoors.add(bindDeviceBaseBean.getDeviceBase().getBaseDoorList().get(i).getDoorId());
                if (selectDoors.size() == 2) {
                    btOk.setVisibility(View.GONE);
                }
            } else {
                ch.setButtonDrawable(ContextCompat.getDrawable(MonitorDeviceActivity.this, R.drawable.check_box_select));
            }
            checkBoxList.add(ch);
            // Four boxes per row: indices 0–3 go to tr1, 4–7 to tr2, 8–11 to tr3, 12–15 to tr4,
            // and every index from 16 up goes to tr5; index 9, for example, lands in tr3.
            if (i < 4) {
                tr1.addView(ch);
            } else if (i < 8) {
                tr2.addView(ch);
            } else if (i < 12) {
                tr3.addView(ch);
            } else if (i < 16) {
                tr4.addView(ch);
            } else {
                tr5.addView(ch);
            }
            // A final copy of the loop index lets the listener look up the door id for this box.
            final int finalI = i;
            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking a box when two are already selected is undone at once; the undo
                    // calls this listener again with isChecked false, which tries to remove an id
                    // that was never added, so the list is unchanged.
                    if (selectDoors.size() >= 2 && isChecked) {        // 只允许选择两个
                        ch.setChecked(false);
                        ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.most_have_two));
                    } else if (isChecked) {
                        if (selectDoors.size() < 3) {
                            selectDoors.add(bindDeviceBaseBean.getDeviceBase().getBaseDoorList().get(finalI).getDoorId());
                        } else {
                            ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.most_have_two));
                        }
                    } else {
                        // Unchecking removes the door id by value, so the remaining ids keep their
                        // order and bound doors, which cannot be clicked, stay at the front.
                        selectDoors.remove(bindDeviceBaseBean.getDeviceBase().getBaseDoorList().get(finalI).getDoorId());
                    }
                }
            });
        }
    }

    /**
     * 动态加入CheckBox
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void addcheckBox(final NoBindingDeviceDoorBean noBindingDeviceDoorBean) {
        // Builds one unchecked box per unbound door returned by the server, with the same two-door
        // limit as addBindCheckBox.
        for (int i = 0; i < noBindingDeviceDoorBean.getBaseDoorList().size(); i++) {
            final CheckBox ch = new CheckBox(MonitorDeviceActivity.this); //每次循环都重新实例化一个CheckBox对象
            ch.setText(noBindingDeviceDoorBean.getBaseDoorList().get(i).getDoorName());
            ch.setMaxEms(5);
            ch.setButtonDrawable(ContextCompat.getDrawable(MonitorDeviceActivity.this, R.drawable.check_box_select));
            checkBoxList.add(ch);
            final int finalI = i;
            // Same four-per-row placement as in addBindCheckBox.
            if (i < 4) {
                tr1.addView(ch);
            } else if (i < 8) {
                tr2.addView(ch);
            } else if (i < 12) {
                tr3.addView(ch);
            } else if (i < 16) {
                tr4.addView(ch);
            } else {
                tr5.addView(ch);
            }
            ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (selectDoors.size() >= 2 && isChecked) {        // 只允许选择两个
                        ch.setChecked(false);
                        ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.most_have_two));
                    } else if (isChecked) {
                        if (selectDoors.size() < 3) {
                            selectDoors.add(noBindingDeviceDoorBean.getBaseDoorList().get(finalI).getDoorId());
                        } else {
                            ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.most_have_two));
                        }
                    } else {
                        selectDoors.remove(noBindingDeviceDoorBean.getBaseDoorList().get(finalI).getDoorId());
                    }
                }
            });
        }
    }

    /**
     * 绑定设备
     */
    private void bindDevice() {
        // An empty selection stops here in both modes; in tag "0" mode a selection holding only
        // the bound doors is caught further down instead.
        if (selectDoors.size() == 0) {
            ToastUtils.show(this, getString(R.string.please_select_base));
        } else {
            String port = "/ScanBingdingDevice/scanBindingDevice";
            RequestParam params = new RequestParam();
            params.putStr("baseNo", baseNo);
            params.putStr("baseNum", baseNum);
            params.putStr("selectAccount", newAccount);
            params.putStr("baseName", baseName);
            params.putStr("deviceId", deviceId);
            params.putStr("scene", getString(R.string.base_monitor));
            // In tag "0" mode selectDoors starts with the doors already bound, so only the
            // entries after them are sent. No entry after them means no new door was chosen.
            if ("0".equals(tag)) {
                int bound = 0;
                for (int i = 0; i < bindDeviceBaseBean.getDeviceBase().getBaseDoorList().size(); i++) {
                    if ("1".equals(bindDeviceBaseBean.getDeviceBase().getBaseDoorList().get(i).getBindingStatus())) {
                        bound++;
                    }
                }
                // Example: one bound door plus one newly checked door gives size 2 and bound 1, so
                // only selectDoors[1] is sent; with only the bound door, size 1 ≤ 1 and no request
                // is made.
                if (selectDoors.size() <= bound) {
                    ToastUtils.show(this, getString(R.string.please_select_door));
                    return;
                }
                params.putStr("doorIds", TextUtils.join(",", selectDoors.subList(bound, selectDoors.size())));
            } else {
                // Outside tag "0" mode the list holds one or two ids; two ids such as 7 and 9 are
                // sent as "7,9".
                params.putStr("doorIds", selectDoors.size() == 2 ? selectDoors.get(0) + "," + selectDoors.get(1) : selectDoors.get(0));
            }
            OkHttpHelper.getInstance().post(port, params.toEncryptStr(), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(MonitorDeviceActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String result) {
                    LoadingDialog.dimiss();
                    Gson gson = new Gson();
                    // The reply is read as a generic map and only its resultCode string is used:
                    // "1" means success, "2" failure and "6" that the base is already bound; other
                    // codes show nothing.
                    Map map = gson.fromJson(result, Map.class);
                    switch ((String) map.get("resultCode")) {
                        case "1":
                            ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.bind_success));
                            // 关闭页面
                            final Timer timer   = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    timer.cancel();
                                    finish();
                                }
                            }, 500);
                            break;
                        case "2":
                            ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.failed));
                            break;
                        case "6":
                            ToastUtils.show(MonitorDeviceActivity.this, getString(R.string.the_base_was_binded));
                            break;
                    }
                }

                @Override
                public void onError(Response response, String result) {
                    // Server errors, like network failures above, only dismiss the dialog; the
                    // selection is kept, so the user can press confirm again.
                    LoadingDialog.dimiss();
                }
            });
        }
    }
}
