/*
 * Shows one shield device, identified by the uuid extra, with its users and latest reported data.
 * Each onResume calls getData, which picks a company id by role and requests the device info. On a
 * "0" result it hands the parsed bean to addData, which fills the text fields and rebuilds both
 * list adapters. Because the refresh runs on resume, returning from EleShieldAddUserActivity
 * reloads the user list; the add-user button launches that screen with the same uuid.
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.common.widgets.ListViewForScrollView;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;

public class EleShieldDetailActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tv_device_id)
    TextView tvDeviceId;
    @BindView(R.id.tv_device_type)
    TextView tvDeviceType;
    @BindView(R.id.tv_base_no)
    TextView tvBaseNo;
    @BindView(R.id.tv_base_name)
    TextView tvBaseName;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_Install_people)
    TextView tvInstallPeople;
    @BindView(R.id.tv_Install_account)
    TextView tvInstallAccount;
    @BindView(R.id.tv_device_stutas)
    TextView tvDeviceStutas;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ib_add_user)
    ImageView ibAddUser;
    @BindView(R.id.lv_users)
    ListViewForScrollView lvUsers;
    @BindView(R.id.lv_datas)
    ListViewForScrollView lvDatas;
    String uuid;
    /**
     * Last parsed response; a successful reply replaces it even when its result code is not "0".
     */
    ShieldDetailsInfoBean shieldDetailsInfoBean;
    SimpleAdapter userAdapter;
    SimpleAdapter datasAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_ele_shield_detail;
    }

    @Override
    public void initView() {
        center.setText("设备详情");

    }

    @Override
    public void initData() {
        uuid = (String) getIntent().getSerializableExtra("uuid");

    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, not just the first, so each resume sends a new
        // request and rebuilds the lists.
        getData(uuid);
        super.onResume();
    }

    @Override
    public void initListener() {

    }

    private void getData(String uuid) {
        // A missing uuid extra shows a data-error toast and sends no request.
        if (uuid == null) {
            ToastUtils.show(this, "数据异常");
        } else {
            String comapnyid = "";
            // Role type "3" selects the installation company id; any other role, a null role
            // included, selects the regular company id.
            if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
                SharePrefrenceUtils.getInstance().getAccount();
                comapnyid = SharePrefrenceUtils.getInstance().getCompanyid();
            } else {
                SharePrefrenceUtils.getInstance().getInstallationAccount();
                comapnyid = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
            }
            InstallWokerApi.getShieldInfo(comapnyid, uuid, new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(EleShieldDetailActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    shieldDetailsInfoBean = new Gson().fromJson(data, ShieldDetailsInfoBean.class);
                    // A non-zero result code shows a toast and leaves the previous contents on
                    // screen.
                    if ("0".equals(shieldDetailsInfoBean.getResultCode())) {
                        addData(shieldDetailsInfoBean);
                    } else {
                        ToastUtils.show(EleShieldDetailActivity.this, "获取数据失败");
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
        }
    }

    private void addData(final ShieldDetailsInfoBean shieldDetailsInfoBean) {
        // Assumes shieldInfo has at least one entry and shows only the first; an empty list throws
        // IndexOutOfBoundsException.
        ShieldDetailsInfoBean.DatasBean.ShieldInfoBean data = shieldDetailsInfoBean.getDatas().getShieldInfo().get(0);
        tvDeviceId.setText(data.getShino());
        // Type codes 1, 2 and 3 map to the voltage-control, arc-socket and leakage-protection
        // shield labels; any other code leaves the field's current text unchanged.
        switch (data.getShitype()) {
            case 1:
                tvDeviceType.setText("电压防控");
                break;
            case 2:
                tvDeviceType.setText("电弧插座");
                break;
            case 3:
                tvDeviceType.setText("防漏电力盾");
                break;
        }
        tvBaseNo.setText(Utils.checkEmpty(data.getBasenum()));
        tvBaseName.setText(Utils.checkEmpty(data.getBaseName()));
        tvAreaName.setText(Utils.checkEmpty(data.getAreaname()));
        tvAddress.setText(Utils.checkEmpty(data.getShiplace()));
        // DateUtil formats createTime; unlike the other fields, it is not passed through
        // Utils.checkEmpty.
        tvTime.setText(DateUtil.getcurrentTimeMillis(data.getCreateTime()));
        tvInstallPeople.setText(Utils.checkEmpty(data.getCreater()));
        tvInstallAccount.setText(Utils.checkEmpty(data.getOtheraccount()));
        // Status is read from lastreporttime: "0" shows online, "2" shows fault, and any other
        // value, null included, shows offline.
        if ("0".equals(data.getLastreporttime())) {
            tvDeviceStutas.setText("在线");
        } else if ("2".equals(data.getLastreporttime())) {
            tvDeviceStutas.setText("故障");
        } else {
            tvDeviceStutas.setText("离线");
        }
        tvWifi.setText(Utils.checkEmpty(data.getWifiname()));

        // SimpleAdapter pairs keys and view ids by position, so "userName" fills tv_user_name and
        // "userNo" fills tv_user_account.
        userAdapter = new SimpleAdapter(this, bean2List(shieldDetailsInfoBean.getDatas().getUserInfo()), R.layout.item_shield_user_list, new String[]{"userName", "userNo"}, new int[]{R.id.tv_user_name, R.id.tv_user_account});
        lvUsers.setAdapter(userAdapter);
        userAdapter.notifyDataSetChanged();

        // The report rows pair the same way: "id" goes to tv_datas_id, "name" to tv_datas_name and
        // "value" to tv_datas_value.
        datasAdapter = new SimpleAdapter(this, bean2List1(shieldDetailsInfoBean.getDatas().getReportInfo()), R.layout.item_shield_datas_list, new String[]{"id", "name", "value"}, new int[]{R.id.tv_datas_id, R.id.tv_datas_name, R.id.tv_datas_value});
        lvDatas.setAdapter(datasAdapter);
        datasAdapter.notifyDataSetChanged();
    }

    private List<Map<String, Object>> bean2List(List<ShieldDetailsInfoBean.DatasBean.UserInfoBean> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        // Null entries are skipped, so the result can be shorter than the input; a null input list
        // throws NullPointerException.
        for (ShieldDetailsInfoBean.DatasBean.UserInfoBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            if (bean != null) {
                map.put("userName", bean.getUsername());
                map.put("userNo", bean.getUserno());
                list.add(map);
            }
        }
        return list;
    }

    /**
     * Turns report entries into datasAdapter rows, with dataType as id, dataTypeName as name and
     * dataValue as value, skipping nulls like bean2List.
     */
    private List<Map<String, Object>> bean2List1(List<ShieldDetailsInfoBean.DatasBean.ReportInfoBean> data) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ShieldDetailsInfoBean.DatasBean.ReportInfoBean bean : data) {
            Map<String, Object> map = new HashMap<>();
            if (bean != null) {
                map.put("id", bean.getDataType());
                map.put("name", bean.getDataTypeName());
                map.put("value", bean.getDataValue());
                list.add(map);
            }
        }
        return list;
    }

    @OnClick({R.id.left, R.id.ib_add_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ib_add_user:
                // Passes the current uuid, which the add-user screen reads back with
                // getSerializableExtra; a String is Serializable, so its cast succeeds.
                Intent intent=new Intent();
                intent.putExtra("uuid",uuid);
                intent.setClass(this,EleShieldAddUserActivity.class);
                startActivity(intent);
                break;
        }
    }
}
