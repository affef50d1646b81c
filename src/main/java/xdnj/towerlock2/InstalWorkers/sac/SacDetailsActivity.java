/*
 * Shows one SAC device's details and drives it over Bluetooth LE. initData fetches the device
 * record from the server; updateView fills the text views, builds a grid of channel cells, and
 * starts a scan for the device name derived from its serial number and channel count. Device
 * results arrive in onMoonEvent on the main thread: a connection event triggers calibration and
 * then, after 500 ms, initialisation, and JSON replies are reported by command code. Activating a
 * channel goes from the cell's dialog to a device command, then to its reply, then to the server
 * update in activeDo, with the chosen cell and number held in fields in between.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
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

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.activity.new_home.TableRowItem;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.bletooth.BleOperate;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.CustomDialog;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class SacDetailsActivity extends BaseActivity {
    /**
     * Starts as the intent's SAC_ID and is replaced by the server's serial number in updateView;
     * it is what the channel screen receives as "sacNo".
     */
    String sacId;
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_sac_id)
    TextView txSacId;
    @BindView(R.id.tx_ble_name)
    TextView txBleName;
    @BindView(R.id.tx_area)
    TextView txArea;
    @BindView(R.id.tx_base_name)
    TextView txBaseName;
    @BindView(R.id.tx_base_num)
    TextView txBaseNum;
    @BindView(R.id.tx_install_date)
    TextView txInstallDate;
    @BindView(R.id.tx_update_date)
    TextView txUpdateDate;
    @BindView(R.id.tx_device_stutas)
    TextView txDeviceStutas;
    @BindView(R.id.bt_sensor)
    Button btSensor;
    @BindView(R.id.bt_test)
    Button btTest;
    @BindView(R.id.tb_do)
    TableLayout tbDo;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.bt_stop)
    Button btStop;
    BleOperate bleOperate;
    String bleName;
    /**
     * The device id from the server record; the sensor list and the used-channel update use it,
     * not sacId.
     */
    String sacuuid;
    /**
     * doMum and tableRowItem hold the channel and cell confirmed in the activation dialog until
     * the device's command 30 reply lets activeDo finish the activation.
     */
    int doMum;
    int maxDo;//可供控制的最多的空调路数
    /**
     * Channels 0 to userDo-1 are in use; only channel number userDo may be activated next.
     */
    int userDo;// 已经激活过使用的空调路数
    TableRowItem tableRowItem;
    int curruntActiveNo;
    /**
     * Set in updateView from bleName and passed with calibration, start and stop commands.
     */
    String rootKey;
    int startAndStopTag=0;//判断是开启还是关闭状态的值  0:开启，1：关闭

    SacListBean sacListBean;

    @Override
    public int getLayout() {
        return R.layout.activity_sac_details;
    }

    @Override
    public void initView() {

        center.setText(getString(R.string.sac_device));
    }

    @Override
    public void initData() {
        // Created before the fetch, so it exists before any button or device event can use it.
        bleOperate = new BleOperate();
        sacId = (String) getIntent().getSerializableExtra("SAC_ID");
        getSacDetails();


    }

    @Override
    public void initListener() {


    }

    private void connectBle() {
        LogUtils.e("开始连接蓝牙设备：" + bleName);
        // The dialog is dismissed only by the "setLisSuc" event in onMoonEvent.
        LoadingDialog.show(this, getString(R.string.conncting_ble_lock));
        // The scan API used takes a ScanCallback, which needs API 21, so the whole scan sits
        // inside this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BleModule.getInstance().scan(new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // Devices are matched by advertised name; an unnamed device gives null and
                    // equals returns false, so it is skipped.
                    if (bleName.equals(result.getDevice().getName())) {
                        BleModule.getInstance().connect(result.getDevice().getAddress(), result.getDevice().getName());
                        // Stopping with this same callback ends the scan after the first matching
                        // device is connected.
                        BleModule.getInstance().stopScan(this);
                    }

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getTag() == "BleModule") {
            //连接成功可以进行通讯
            if (messageEvent.getMessage().equals("setLisSuc")) {
                // "setLisSuc" means the link is ready: calibrate first, then send the
                // initialisation command 500 ms later.
                LoadingDialog.dimiss();
                ToastUtils.show(this, getString(R.string.ble_connect_success));
                //校准
                bleOperate.sacAdjust(rootKey);
                //延迟500毫秒后再发送下一个指令
                final Timer timer = new Timer();
                // The task runs once on the Timer's own thread, not the main thread, and cancels
                // the timer so that thread ends after the single run.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        bleOperate.sacInit(bleName,5,1,30,25);
                        timer.cancel();
                    }
                },500);


            } else {
                Map<String, String> map = new HashMap<>();
                Gson gson = new Gson();
                // Any other message is a JSON reply; its "status", "cmd" and "content" keys decide
                // what is shown and what runs next.
                map = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
                if (map.get("status").equals("true") ) {
                    ToastUtils.show(this, getString(R.string.success));
                        switch (map.get("cmd")) {
                            // A reply to command 29 reports initialisation, after which
                            // calibration is sent again with rootKey.
                            case "29":
                                ToastUtils.show(this, getString(R.string.init_success));
                                bleOperate.sacAdjust(rootKey);
                                break;
                            case "30":

                                // On "FF" the activation is resent for curruntActiveNo and
                                // nothing is reported; the reply to the resend runs activeDo.
                                if ("FF".equals(map.get("content"))) {
                                    bleOperate.sacActiveDoNew(1, curruntActiveNo);
                                    ToastUtils.show(this, "重新激活中");
                                    break;
                                }
                                // Otherwise the activation is recorded on the server for the
                                // channel and cell that showDialogs stored.
                                ToastUtils.show(this, getString(R.string.success));
                                activeDo(tableRowItem,doMum);
                                break;
                            case "31":
                                ToastUtils.show(this, getString(R.string.success));
                                break;
                            case "38":
                                ToastUtils.show(this, getString(R.string.success));
                                break;
                            case "39":
                                // startAndStopTag records which of start or stop was sent; both
                                // branches show the same toast.
                                if (startAndStopTag==0){
                                    ToastUtils.show(this, getString(R.string.success));
                                }else {
                                    ToastUtils.show(this, getString(R.string.success));
                                }
                                break;
                            case "40":
                                ToastUtils.show(this, getString(R.string.success));
                                break;
                            default:

                                break;
                        }
                    }
                 else {
                    ToastUtils.show(this, getString(R.string.failed));
                }
            }


        }
    }

    private void getSacDetails() {
        // Asks for the device by the stored account and company id plus sacId; the reply is
        // handled in onSuccess.
        InstallWokerApi.sacList(
                SharePrefrenceUtils.getInstance().getInstallationAccount(),
                SharePrefrenceUtils.getInstance().getInstallationCompanyid(),
                sacId,
                1,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(SacDetailsActivity.this, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        // The whole body is parsed into SacListBean; resultCode "0" means success,
                        // and the first list entry is the device shown.
                        sacListBean = new Gson().fromJson(data, SacListBean.class);


                        if ("0".equals(sacListBean.getResultCode())) {
                            // An empty list makes get(0) throw here.
                            updateView(sacListBean.getData().getList().get(0));
                        } else {
                            ToastUtils.show(SacDetailsActivity.this, getString(R.string.failed));
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        // Failures and errors only close the dialog, leaving the screen unfilled
                        // and no scan started.
                        LoadingDialog.dimiss();

                    }
                });
    }

    /**
     * The steps run in order because addMenuView needs maxDo and userDo, and connectBle needs
     * bleName, all set before it.
     */
    private void updateView(SacListBean.DataBean.ListBean bean) {

        sacuuid = bean.getSacuuid();
        maxDo = bean.getMaxchannel();
        userDo = bean.getUsedchannel();
        sacId = bean.getSacno();
        txSacId.setText(bean.getSacno());// 设备序列号
        // For example serial "12345678" with 8 channels gives "SAC-1234567808".
        bleName = "SAC-" + bean.getSacno() + "0" + String.valueOf(bean.getMaxchannel());

        // With "SAC-1234567808" the length is 14, so substring(8, 12) is "5678" and rootKey is
        // "SACt5678"; for a one-digit channel count these are the serial's last four characters.
        rootKey = "SACt" + bleName.substring(bleName.length() - 6, bleName.length() - 2);
        txBleName.setText(bleName);//开头SAC-
        txArea.setText(bean.getAreaname());//区域
        txBaseName.setText(bean.getBasename());//基站名字
        txBaseNum.setText(bean.getBasenum());//基站编号
        txInstallDate.setText(bean.getCreateTime());//安装日期
        txUpdateDate.setText(bean.getReporttime());//上次在线时间
        switch (bean.getUpdatestatus()) {
            case 1:
                txDeviceStutas.setText(getString(R.string.sac_online));//状态 1:在线 2：离线
                break;
            case 2:
                txDeviceStutas.setText(getString(R.string.sac_unline));//状态 1:在线 2：离线
                break;
            case 3:
                txDeviceStutas.setText(getString(R.string.sac_breakdown));//故障
                break;
            default:
                txDeviceStutas.setText(getString(R.string.sac_unknown));//状态未知
                break;
        }
        addMenuView();
        connectBle();
    }

    @OnClick({R.id.left, R.id.bt_sensor, R.id.bt_test,R.id.bt_start,R.id.bt_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_sensor:
                Intent intent = new Intent();
                // The sensor list receives the device id sacuuid under the "SAC_ID" key.
                intent.putExtra("SAC_ID", sacuuid);//SAC的id
                intent.setClass(this, SacSensorListActivity.class);
                startActivity(intent);

                //跳转sac传感器列表
                break;
            case R.id.bt_test:
                //安装测试
                bleOperate.sacInstallTest(bleName);
                break;
            case R.id.bt_start:
                // The tag is set before the command so the reply to command 39 can read it.
                startAndStopTag=0;
                bleOperate.sacStart(rootKey);

                break;
            case R.id.bt_stop:
                startAndStopTag=1;
                bleOperate.sacStop(rootKey);
                break;
            default:
                break;
        }
    }

    /**
     * 添加表格
     */

    private void addMenuView() {
        // Clearing first means a rebuild replaces the old rows instead of appending to them.
        tbDo.removeAllViews();
        List<String> menuBeans = new ArrayList<>();
        for (int i = 0; i < maxDo; i++) {
            menuBeans.add(String.valueOf(i));
        }
        //补齐空白数据
        if (menuBeans.size() % 4 != 0) {
            for (int j = 0; j < menuBeans.size() % 4; j++) {
                menuBeans.add("");
            }
        }
        //开始填充数据
        int maxX = menuBeans.size() / 4;
        for (int i = 0; i < maxX; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            for (int j = 0; j < 4; j++) {
                // no is the channel number, row i times four plus column j.
                int no = i * 4 + j;
                final TableRowItem tableRowItem = new TableRowItem(SacDetailsActivity.this, 65, 65);
                tableRowItem.setText(String.valueOf(no));
                // Padding cells get no image and no listener.
                if ("".equals(menuBeans.get(no))) {
                    tableRowItem.setText("");
                } else if (no < userDo) {
                    tableRowItem.setImage(R.drawable.icon_kongtiao);
                    tableRowItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.putExtra("sacuuid", sacuuid);
                            intent.putExtra("sacNo", sacId);
                            intent.putExtra("doNum", String.valueOf(no));
                            intent.setClass(SacDetailsActivity.this, BeControlledListActivity.class);
                            startActivity(intent);
                        }
                    });

                } else if (no >= userDo) {
                    tableRowItem.setImage(R.drawable.icon_do_unuse);
                    // userDo is checked again when clicked because activation raises it without
                    // rebuilding the grid, so a just-activated cell opens its list and the next
                    // cell becomes activatable.
                    tableRowItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (no < userDo){
                                Intent intent = new Intent();
                                intent.putExtra("sacuuid", sacuuid);
                                intent.putExtra("sacNo", sacId);
                                intent.putExtra("doNum", String.valueOf(no));
                                intent.setClass(SacDetailsActivity.this, BeControlledListActivity.class);
                                startActivity(intent);
                            }else if (no == userDo){
                                showDialogs(getString(R.string.point), getString(R.string.sac_active_do_num), tableRowItem, no);

                            }else {
                                // Channels beyond the next one are refused, so channels are
                                // activated strictly in order.
                                ToastUtils.show(SacDetailsActivity.this,getString(R.string.sac_must_order_active));
                            }

                        }
                    });

                }

                // Zero width with weight 1 splits each row into four equal columns.
                tableRowItem.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                linearLayout.addView(tableRowItem);

            }
            tbDo.addView(linearLayout);
        }
    }

    private void showDialogs(String title, String msg, final TableRowItem tableRowItem, int no) {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(msg);
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
                // The channel and cell are saved before the command is sent; the device's reply
                // arrives later as a main-thread event and reads them there.
                doMum = no;
                SacDetailsActivity.this.tableRowItem = tableRowItem;
                bleOperate.sacActivateDo(no);
                curruntActiveNo = no;
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();//关闭dialog
            }
        });

        customDialog.show();
    }

    private void activeDo(final TableRowItem tableRowItem, final int no) {
        // The server receives the new used-channel count, no+1: activating channel 2 when userDo
        // is 2 sends 3.
        InstallWokerApi.updateSacUsedChannel(sacuuid,no+1, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(SacDetailsActivity.this,"");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();

                // The reply is parsed as a plain map; only resultCode "0" counts as success.
                Map<String,String> map = new Gson().fromJson(data, Map.class);
                if (!"0".equals(map.get("resultCode"))) {
                    ToastUtils.show(SacDetailsActivity.this, getString(R.string.failed));
                    return;
                }
                // userDo is raised locally instead of refetching, matching the count just sent;
                // then the cell shows as in use and its channel list opens.
                userDo++;
                tableRowItem.setImage(R.drawable.icon_kongtiao);
                ToastUtils.show(SacDetailsActivity.this,getString(R.string.success));
                Intent intent = new Intent();
                intent.putExtra("sacuuid", sacuuid);
                intent.putExtra("sacNo", sacId);
                intent.putExtra("doNum", String.valueOf(no));
                intent.setClass(SacDetailsActivity.this, BeControlledListActivity.class);
                startActivity(intent);

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });

    }
}
