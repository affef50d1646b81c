/*
 * Binds a device, identified by the sn extra, to a point chosen first through an area picker and
 * then through a point picker, and then shows the device details. Area and point choices arrive in
 * onActivityResult as parcelables inside a bundle. Picking a new area resets the chosen point and
 * clears the five table rows. Confirm is refused while baseNo is null. Otherwise bind sends sn and
 * baseNo, and on a success code wellLidIsExist fetches the device record and opens
 * WellLidDetailsActivity with it. Both requests show a loading dialog before sending and dismiss
 * it on each outcome.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.InstalWorkers.bean.GetSensorBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.SelectAreaActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class WellLidBindActivity extends BaseActivity {

    /**
     * These codes go out with startActivityForResult and pair with the result codes the picker
     * screens return. onActivityResult needs both halves of a pair to match before it reads the
     * extras.
     */
    public static int SELECTAREA_REQUEST_CODE = 0x13;

    public static int SELECTAREA_RESULT_CODE = 0x14;
    public static int SELECTBASE_REQUEST_CODE = 0x14;

    public static int SELECTBASE_RESULT_CODE = 0x16;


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
    @BindView(R.id.bt_ok)
    Button btOk;

    @BindView(R.id.fblFilterPrice1)
    TableLayout fblFilterPrice1;
    //仪器ID
    String sn;
    //区域编号
    String areaNo;
    //点位编号
    String baseNo;



    //点位数量
    String baseNum;
    //点位名称
    String baseName;

    //存储区域信息
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    //存储点位信息
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();

    @Override
    public int getLayout() {
        return R.layout.activity_well_lid_bind;
    }

    @Override
    public void initView() {

        center.setText("添加井盖");
    }

    @Override
    public void initData() {
        // The value under sn is cast straight to String, so the starting intent must carry a
        // String there.
        sn = (String) getIntent().getSerializableExtra("sn");
        txDeviceId.setText("设备ID："+sn);
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left,  R.id.ll_select_area, R.id.ll_select_base, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.left:
                finish();
                break;

            case R.id.bt_ok:
                // baseNo stays null until a point is chosen and is set back to null when the area
                // changes, so confirm needs a point picked after the current area.
                if (baseNo == null) {
                    ToastUtils.show(this, getString(R.string.please_select_base));
                } else {
                    bind();
                }

                break;
            case R.id.ll_select_area:


                Intent intent1 = new Intent();
                intent1.setClass(this, SelectAreaActivity.class);
                // The account comes from the preferences written when the simulated login was
                // confirmed, not from anything chosen on this screen.
                intent1.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);

                break;
            case R.id.ll_select_base:

                Intent intent = new Intent();
                intent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                // The current areaNo and a fixed num of 1 go to the point picker, together with
                // the stored installation account.
                intent.putExtra("areaNo", areaNo);
                intent.putExtra("num", 1);
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);

                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A new area makes any earlier point stale, so the point label, the table rows and baseNo
        // are all reset here.
        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {

            txSelectBase.setText(getString(R.string.please_select_base));
            // The rows are emptied on each new area or point choice, so nothing from an earlier
            // choice stays on screen.
            tr1.removeAllViews();
            tr2.removeAllViews();
            tr3.removeAllViews();
            tr4.removeAllViews();
            tr5.removeAllViews();

            //存储区域信息
            areaBean = data.getBundleExtra("AREA").getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());

            // areaNo is what the next point-picker request sends.
            areaNo = areaBean.getAreaNo();
            baseNo = null;
        }
        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {

            tr1.removeAllViews();
            tr2.removeAllViews();
            tr3.removeAllViews();
            tr4.removeAllViews();
            tr5.removeAllViews();


            //存储点位信息
            baseBean = data.getBundleExtra("BASE").getParcelable("BASE");

            txSelectBase.setText(baseBean.getBaseName());

            // bind sends baseNo and the confirm check tests it; baseNum and baseName are only kept
            // alongside it.
            baseNo = baseBean.getBaseNo();

            baseNum = baseBean.getBasenum();

            baseName = baseBean.getBaseName();

        }
    }

    private void bind() {

        // The dialog opened in onRequestBefore is dismissed in each of the three outcome
        // callbacks.
        InstallWokerApi.bindWellLid(sn, baseNo, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(WellLidBindActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                // The reply is parsed as a plain map, and only resultCode is read from it.
                Map<String, String> result = new Gson().fromJson(data, Map.class);
                //请求成功
                LoadingDialog.dimiss();
                // Gson reads JSON numbers into a raw Map as Double, so a resultCode of 0 becomes
                // 0.0 and String.valueOf yields "0.0". That is why the checks compare against
                // "0.0" and "2.0".
                if ("0.0".equals(String.valueOf(result.get("resultCode")))) {
                    // 0、绑定成功   1、绑定失败   2、点位已绑定
                    ToastUtils.show(WellLidBindActivity.this, "绑定成功");

                    // The device record is fetched only after a successful bind, and its result
                    // decides whether the details screen opens.
                    wellLidIsExist(sn);
                } else if ("2.0".equals(String.valueOf(result.get("resultCode")))) {
                    ToastUtils.show(WellLidBindActivity.this, "点位已绑定");

                } else {
                    ToastUtils.show(WellLidBindActivity.this, "绑定失败");
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {

                LoadingDialog.dimiss();


            }
        });

    }


    private void wellLidIsExist(String sn) {

        InstallWokerApi.wellLidIsExist(sn, new BaseCallback() {
            @Override
            public void onRequestBefore() {

                LoadingDialog.show(WellLidBindActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {

                LoadingDialog.dimiss();


            }

            @Override
            public void onSuccess(Response response, String data) {

                //请求成功
                LoadingDialog.dimiss();

                // Unlike the bind reply, this one is parsed into a typed bean, so resultCode is
                // compared as a number.
                GetSensorBean getSensorBean = new Gson().fromJson(data, GetSensorBean.class);


                //0、查询成功   1、查询失败   2、设备不存在
                switch (getSensorBean.getResultCode()) {
                    case 0:

                        Intent intent = new Intent();
                        // The whole bean goes to the details screen as the GetSensorBean extra, so
                        // putExtra requires it to be Serializable or Parcelable.
                        intent.putExtra("GetSensorBean",getSensorBean);
                        intent.setClass(WellLidBindActivity.this, WellLidDetailsActivity.class);
                        startActivity(intent);


                        break;
                    case 1:

                        ToastUtils.show(WellLidBindActivity.this, "查询失败");


                        break;
                    case 2:
                        ToastUtils.show(WellLidBindActivity.this, "设备不存在");


                        break;
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                // This outcome only dismisses the dialog and shows no message.
                LoadingDialog.dimiss();

            }
        });


    }
}
