/*
 * Lets the user find lock devices through a Wi-Fi hotspot named XDYSLINK and connect to one of
 * them. initData checks the hotspot: when it is up, a TCP server and a background search loop
 * start; otherwise an empty view offers a button that opens the hotspot after the write-settings
 * check. Replies arrive as MessageEvent objects on the main thread: search hits fill the list, and
 * picking an entry starts a connect, login-key and confirm exchange whose end depends on the host
 * activity's TAG extra. The fields isScan and scanTimes are shared with the loop and bound it.
 */
package xdnj.towerlock2.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.InstalWorkers.InstallLockNewActivity;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.MyBaseAdapter;
import xdnj.towerlock2.common.MessageEvent;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.holder.ScanBleHolder;
import xdnj.towerlock2.home.InstallLockActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.wifi.SocketModule;
import xdnj.towerlock2.wifi.WifiOperate;
import xdnj.towerlock2.wifi.XDWifiManager;

@RuntimePermissions
public class WifiDeviceFragment extends BaseFragment {
    private View view;
    private ListView lvWifiDevice;
    private SwipeRefreshLayout srlWifiDevice;
    XDWifiManager xdWifiManager;
    SocketModule socketModule;
    WifiOperate wifiOperate;
    private String tag;
    private String time;
    Button btOpenHost;
    /**
     * ivNoHost, llWithoutDevice, lvBleDevice and srlBleDevice are filled by ButterKnife in
     * onCreateView. lvBleDevice and srlBleDevice use the same ids that initView looks up into
     * lvWifiDevice and srlWifiDevice.
     */
    @BindView(R.id.iv_no_host)
    ImageView ivNoHost;
    @BindView(R.id.ll_without_device)
    LinearLayout llWithoutDevice;
    @BindView(R.id.lv_ble_device)
    ListView lvBleDevice;
    @BindView(R.id.srl_ble_device)
    SwipeRefreshLayout srlBleDevice;
    MyBaseAdapter myBaseAdapter;
    /**
     * Each entry is a one-key map holding a device "name", and map equality is what keeps
     * duplicates out in onMoonEvent.
     */
    List<Map<String, String>> list = new ArrayList<>();
    Unbinder unbinder;
    ScanBleHolder scanBleHolder;
    boolean isScan = true;
    String mac;
    Thread thread;
    int scanTimes = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, this bounds the period in which onMoonEvent can
        // run.
        EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.fragment_ble_device, null);
        lvWifiDevice = (ListView) view.findViewById(R.id.lv_ble_device);
        srlWifiDevice = (SwipeRefreshLayout) view.findViewById(R.id.srl_ble_device);
        btOpenHost = (Button) view.findViewById(R.id.bt_open_host);
        srlWifiDevice.setProgressBackgroundColorSchemeResource(android.R.color.white);
        srlWifiDevice.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        srlWifiDevice.setEnabled(true);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        xdWifiManager = new XDWifiManager();
        tag = (String) activity.getIntent().getSerializableExtra("TAG");
        socketModule = socketModule.getInstance();
        wifiOperate = new WifiOperate();
        ivNoHost.setImageResource(R.drawable.no_host);
        // With the hotspot down no scan starts; the user must press btOpenHost, which goes through
        // the permission check to showWifi.
        if (!xdWifiManager.isWifiApOpen(activity, "XDYSLINK")){
            llWithoutDevice.setVisibility(View.VISIBLE);
            xdWifiManager.closeWifiHotspot(activity);
        }else {
            llWithoutDevice.setVisibility(View.GONE);
            socketModule.createTcpServer();
            thread = new Thread(runnable);
            thread.start();

        }
        btOpenHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WifiDeviceFragmentPermissionsDispatcher.showWifiWithCheck(WifiDeviceFragment.this);
            }
        });
        myBaseAdapter = new MyBaseAdapter<Map<String, String>>(list) {
            @Override
            public BaseHolder getHolder() {
                return new ScanBleHolder();
            }
        };
        lvWifiDevice.setAdapter(myBaseAdapter);
        srlWifiDevice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once because the pull only restarts the search, and
                // only after a run has ended with five searches. For example, scanTimes 5 is reset
                // to 0, which allows five more searches.
                srlWifiDevice.setRefreshing(false);
                if (scanTimes==5){
                    scanTimes=0;
                    isScan = true;
                    thread = new Thread(runnable);
                    thread.start();
                }

            }
        });
        lvWifiDevice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stops the search loop after its current sleep, so no new discovery broadcasts
                // overlap the connect. mac is kept for the later cmd 51 and cmd 31 replies.
                isScan = false;
                LoadingDialog.show(activity, "");
                mac = RegexUtils.deviceName2WifiMac(list.get(position).get("name"));
                wifiOperate.wifiConnectDevice(mac);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        WifiDeviceFragmentPermissionsDispatcher.onActivityResult(this, requestCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // The message is parsed as JSON into a map and dispatched on its cmd value; each branch
        // requires status to equal the string "true".
        if (("WIFI").equals(messageEvent.getTag())) {
            Map<String, String> map = new HashMap<>();
            Gson gson = new Gson();
            Map<String, String> result = gson.fromJson(messageEvent.getMessage().toString(), map.getClass());
            if ("50".equals(result.get("cmd")) && "true".equals(result.get("status"))) {
                Map<String, String> deviceMacs = new HashMap<>();
                // cmd 50 reports an online device: its mac is turned into a display name, and a
                // name already in the list is skipped.
                deviceMacs.put("name", RegexUtils.wifiMac2DeviceName(result.get("mac")));
                if (!list.contains(deviceMacs)) {
                    list.add(deviceMacs);
                    myBaseAdapter.notifyDataSetChanged();
                }
            }
            if ("51".equals(result.get("cmd")) && "true".equals(result.get("status"))) {
                // cmd 51 carries a loginKey, which is sent back to the device picked last,
                // identified by the stored mac.
                wifiOperate.wifiNotifyDevice(mac, result.get("loginKey"));
            }
            if ("31".equals(result.get("cmd")) && "true".equals(result.get("status"))) {
                // cmd 31 finishes the flow according to TAG: "1" opens InstallLockActivity, "4"
                // hands a result back, and other values only hide the loading dialog. The activity
                // is finished in every case.
                switch (tag){
                    case "1":
                        DisConnect();
                        break;
                    case "4":
                        installConnectBle();
                        break;
                    default:
                        LoadingDialog.dimiss();
                        break;
                }
                activity.finish();
            }
        }
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each pass broadcasts one search and then waits five seconds, so a full run sends
            // five searches over about 25 seconds. Clearing isScan or reaching five searches ends
            // the run.
            while (isScan&&scanTimes<5) {

                    wifiOperate.wifiSearchOnlineDevice();
                    scanTimes++;
                try {
                    thread.sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = butterknife.ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void DisConnect() {
        LoadingDialog.dimiss();
        Intent intent = new Intent();
        // lockType 42 and the chosen mac are passed to InstallLockActivity.
        intent.putExtra("lockType",42);
        intent.putExtra("mac",mac);
        intent.setClass(activity,InstallLockActivity.class);
        startActivity(intent);
    }

    private void installConnectBle() {
        LoadingDialog.dimiss();
        Intent intent = new Intent();
        // The caller receives the device name rebuilt from mac under BLENAME, with
        // InstallLockNewActivity.RESULT_CODE as the result code, and then the activity is
        // finished.
        intent.putExtra("BLENAME",RegexUtils.wifiMac2DeviceName(mac));
        activity.setResult(InstallLockNewActivity.RESULT_CODE,intent);
        activity.finish();
    }

    @NeedsPermission(Manifest.permission.WRITE_SETTINGS)
    void showWifi() {
        llWithoutDevice.setVisibility(View.GONE);
        xdWifiManager.createWifi(activity,"XDYSLINK");
        socketModule.createTcpServer();
        isScan = true;
        thread = new Thread(runnable);
        thread.start();
    }

    @OnShowRationale(Manifest.permission.WRITE_SETTINGS)
    void showRationaleForWifi(final PermissionRequest request) {
        // The rationale step shows nothing and goes straight to the settings screen through the
        // request.
        request.proceed();
    }


    @OnPermissionDenied(Manifest.permission.WRITE_SETTINGS)
    void onWifiDenied() {
        ToastUtils.show(activity, getString(R.string.you_refused_the_function_unuse));
    }

    /**
     * When the permission is finally refused and no rationale is due, nothing happens.
     */
    @OnNeverAskAgain(Manifest.permission.WRITE_SETTINGS)
    void onWifiNeverAskAgain() {
    }
}
