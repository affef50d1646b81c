/*
 * Takes a device id from the SAC_ID extra and splits off its last two characters as the number
 * kept in sacDo. It lets the installer pick an area and then a base through two child screens,
 * then sends the binding request. Clicks go through onViewClicked, and picks come back through
 * onActivityResult, which sets areaNo and baseNo. A new area clears the chosen base. The submit
 * path checks that both are set before bind posts the request, and a resultCode of "0" opens
 * SacDetailsActivity for the same id and closes this screen.
 */
package xdnj.towerlock2.InstalWorkers.sac;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.SelectAreaByAccountActivity;
import xdnj.towerlock2.InstalWorkers.SelectMonitorDeviceBaseActivity;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class BindSacActivity extends BaseActivity {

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
    @BindView(R.id.tx_do)
    TextView txDo;
    @BindView(R.id.tx_area)
    TextView txArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tx_base)
    TextView txBase;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    @BindView(R.id.bnt_addenergy_ok)
    Button bntAddenergyOk;
    /**
     * This is parsed from the last two characters of the SAC_ID extra in initView, and stays 0
     * only until then.
     */
    int sacDo = 0;
    /**
     * It holds the whole extra for a moment, then only the part before its last two characters.
     */
    String sacId;
    String baseNo;
    String baseName;
    /**
     * In areaNo and baseNo, null means not chosen yet, and the base picker and submit button both
     * check for it.
     */
    String areaName;
    String areaNo;

    /**
     * onActivityResult matches child replies on these result codes alone, and never checks the
     * request codes.
     */
    public static int SELECTBASE_RESULT_CODE = 4;
    public static int SELECTBASE_REQUEST_CODE = 3;
    public static int REQUEST_CODE = 1;
    public static int RESULT_CODE = 2;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_sac;
    }

    @Override
    public void initView() {
        center.setText("添加设备");
        sacId = (String) getIntent().getSerializableExtra("SAC_ID");
        // For an extra "ABC1203", the suffix "03" parses to 3 and sacId becomes "ABC12". A null
        // extra, one shorter than two characters, or a suffix that is not digits throws here.
        sacDo = Integer.parseInt(sacId.substring(sacId.length() - 2, sacId.length()));
        sacId = sacId.substring(0, sacId.length() - 2);
        txDeviceId.setText(sacId);
        // String.valueOf drops a leading zero, so "03" shows as 3.
        txDo.setText(String.valueOf(sacDo));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.left, R.id.ll_select_area, R.id.ll_select_base, R.id.bnt_addenergy_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.ll_select_area: //选择区域
                Intent intent = new Intent();
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                intent.putExtra("num", 3);
                intent.setClass(this, SelectAreaByAccountActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.ll_select_base://选择点位
                // The base list is requested for an areaNo, so the base picker stays blocked until
                // an area has come back.
                if (areaNo == null) {
                    ToastUtils.show(this, "请选择区域");
                    return;
                }
                Intent intent2 = new Intent();
                intent2.setClass(this, SelectMonitorDeviceBaseActivity.class);
                intent2.putExtra("areaNo", areaNo);
                intent2.putExtra("num", 4);
                intent2.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent2, SELECTBASE_REQUEST_CODE);
                break;
            case R.id.bnt_addenergy_ok:
                // Both picks must be made before sending, with the area checked first so its
                // message wins when neither is set.
                if (areaNo == null) {
                    ToastUtils.show(this, "请选择区域");
                    return;
                }

                if (baseNo == null) {
                    ToastUtils.show(this, "请选择点位");
                    return;
                }
                bind();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_CODE reply is read as an area pick: the "AREA" bundle extra must hold the
        // parcelable under the same key, otherwise b or beam is null and this throws.
        if (resultCode == RESULT_CODE) {
            if (data != null) {
                Bundle b = data.getBundleExtra("AREA");
                AreaListBean.ListBean beam = b.getParcelable("AREA");
                areaName = beam.getAreaName();
                areaNo = beam.getAreaNo();
                txArea.setText(areaName);
                txBase.setText(getString(R.string.please_select_base));
                // a new area invalidates the previously chosen base
                baseNo = null;
            }
        }

        // A base reply is read the same way from the "BASE" bundle, and the label is set straight
        // from the bean.
        if (resultCode == SELECTBASE_RESULT_CODE) {
            if (data != null) {
                Bundle b = data.getBundleExtra("BASE");
                BaseListBean.ListBean beam = b.getParcelable("BASE");
                baseName = beam.getBaseName();
                txBase.setText(beam.getBaseName());
                baseNo = beam.getBaseNo();
            }
        }
    }

    private void bind() {
        // Sends the trimmed id, the parsed number, the account and company id from
        // SharePrefrenceUtils, and baseNo. areaNo is not sent and serves only to pick the base.
        InstallWokerApi.bindSac(sacId, sacDo, SharePrefrenceUtils.getInstance().getInstallationAccount(), SharePrefrenceUtils.getInstance().getInstallationCompanyid(), baseNo, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // The dialog opens before the request, and each of the three closing callbacks
                // dismisses it.
                LoadingDialog.show(BindSacActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Failures only close the dialog and show no message.
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String result) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                // With raw Map.class, values keep their JSON types, so the checks below match only
                // when resultCode arrives as a JSON string. A JSON number parses to a Double and
                // falls through every branch.
                Map<String, String> map = gson.fromJson(result, Map.class);
                // Success hands the id without its two-character suffix to the details screen and
                // closes this one, so Back does not return here.
                if ("0".equals(map.get("resultCode"))) {
                    Intent intent = new Intent();
                    intent.putExtra("SAC_ID", sacId);
                    intent.setClass(BindSacActivity.this, SacDetailsActivity.class);
                    startActivity(intent);
                    finish();
                } else if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(BindSacActivity.this, getString(R.string.failed));
                } else if ("2".equals(map.get("resultCode"))) {
                    ToastUtils.show(BindSacActivity.this, "设备已存在");
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }
}
