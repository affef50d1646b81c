/*
 * Shows one sensor's details from a GetSensorBean carried in the launching Intent, and opens
 * either the BLE or the NB setup screen for that sensor. initData unpacks the bean. initView
 * copies the area, base, sensor number and creation time into the text views and keeps the number
 * in sn. Both buttons forward sn as the "sn" extra. initView dereferences getSensorBean at once,
 * so it needs initData to have run first and the Intent to carry the extra.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import xdnj.towerlock2.InstalWorkers.bean.GetSensorBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.utils.DateUtil;
import xdnj.towerlock2.utils.LogUtils;

public class WellLidDetailsActivity extends BaseActivity {


    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.tv_base)
    TextView tvBase;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.tv_sn)
    TextView tvSn;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.bt_ble)
    Button btBle;
    @BindView(R.id.bt_nb)
    Button btNb;
    @BindView(R.id.tv_ble_name)
    TextView tvBleName;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    /**
     * Null until initData reads it from the Intent. Every text in initView comes from its
     * getSensor() result.
     */
    GetSensorBean getSensorBean;
    /**
     * The sensor number, kept by initView so the click handler can forward it. It stays null if a
     * button fires before initView runs.
     */
    String sn;


    @Override
    public int getLayout() {
        return R.layout.activity_well_lid_details;
    }

    @Override
    public void initView() {
        center.setText("井盖详情");
        tvArea.setText(getSensorBean.getSensor().getAreaName());
        tvBase.setText(getSensorBean.getSensor().getBaseName());
        tvSn.setText(getSensorBean.getSensor().getSensorNo());
        // Logs the raw creation time; appending "" turns it into text whatever its type.
        LogUtils.e(getSensorBean.getSensor().getCreatetime()+"");
        // DateUtil formats the stored creation time before it is displayed; the log line above
        // shows the unformatted value.
        tvTime.setText(DateUtil.getcurrentTimeMillis(getSensorBean.getSensor().getCreatetime()));
        // The displayed name is "MCM-" followed by the sensor number; for example, sensor number
        // 12345 shows as MCM-12345.
        tvBleName.setText("MCM-"+getSensorBean.getSensor().getSensorNo());
        sn=getSensorBean.getSensor().getSensorNo();
    }

    @Override
    public void initData() {
        // getParcelableExtra returns null when the "GetSensorBean" key is absent. In that case
        // initView throws a NullPointerException, so the key must match the one the sender uses.
        getSensorBean= (GetSensorBean) getIntent().getParcelableExtra("GetSensorBean");
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left, R.id.bt_ble, R.id.bt_nb})
    public void onViewClicked(View view) {
        // Dispatches on view id. The left view closes the screen, and each of the two buttons
        // starts its own setup activity.
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ble:
                Intent intent=new Intent();
                // Both setup screens receive the number under the same "sn" key, which the started
                // activity has to read.
                intent.putExtra("sn",sn);
                intent.setClass(this,InitWellLidBleActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_nb:
                Intent intent1=new Intent();
                intent1.putExtra("sn",sn);
                intent1.setClass(this,InitWellLidNBActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }


}
