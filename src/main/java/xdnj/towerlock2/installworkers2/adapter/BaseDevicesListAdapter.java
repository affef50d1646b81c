/*
 * Renders the installer's device list, one row per DeviceBean, and routes the three row buttons
 * (test, go, change) to a single OnItemClickListener. bindData picks the row's look from the
 * device type, then attaches click handlers that pass the row position and the raw type back out.
 * The test button differs from the other two. It opens the row's result block and hands the
 * listener that row's two result TextViews, so the caller fills them in. The go and change buttons
 * pass the device uuid instead. The listener must be set before any row button is tapped.
 */
package xdnj.towerlock2.installworkers2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import xdnj.towerlock2.R;
import xdnj.towerlock2.installworkers2.network.DeviceListHandleBean;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewAdapter;
import xdnj.towerlock2.recyclerview.adapter.BaseRecyclerViewHolder;

/**
 * Binds one row per DeviceBean and picks the icon, type title, id text and which action buttons
 * show from the numeric device type. The second result row is shown before the switch. Each case
 * sets only the views it names, and every other view keeps the state it already had.
 */
public class BaseDevicesListAdapter extends BaseRecyclerViewAdapter<DeviceListHandleBean.DeviceBean> {

    /**
     * Shared by every row. The click handlers below call it without a null check.
     */
    OnItemClickListener onItemClickListner;

    boolean deleteOnclick;

    /**
     * Used only to resolve the string resources for the type and result titles.
     */
    Context context;

    /**
     * The context, item list and row layout id go to the base adapter. deleteOnclick is kept in
     * its own field.
     */
    public BaseDevicesListAdapter(Context context, List<DeviceListHandleBean.DeviceBean> datas, int layoutId, boolean deleteOnclick) {
        super(context, datas, layoutId);
        this.deleteOnclick = deleteOnclick;
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * Runs for each row with the item and its position. The same views can be bound again for
     * another item, so anything a case does not set comes from the earlier binding.
     */
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final DeviceListHandleBean.DeviceBean data, final int position) {
        // Final so the click handlers can capture it. The same value selects the switch branch and
        // is passed as devType to every listener call.
        final int deviceType = data.getDeviceType();

        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
        final ImageView ivTest = (ImageView) holder.getView(R.id.iv_test);
        ImageView ivGo = (ImageView) holder.getView(R.id.iv_go);
        ImageView ivChange = (ImageView) holder.getView(R.id.iv_change);

        // Final because the test handler makes it visible.
        final LinearLayout llTestResult = (LinearLayout) holder.getView(R.id.ll_test_result);
        RelativeLayout rlTestResult1 = (RelativeLayout) holder.getView(R.id.rl_test_result1);
        RelativeLayout rlTestResult2 = (RelativeLayout) holder.getView(R.id.rl_test_result2);
        RelativeLayout rlMeter = (RelativeLayout) holder.getView(R.id.rl_meter);

        final TextView tvDeviceType = (TextView) holder.getView(R.id.tv_device_type);
        final TextView tvId = (TextView) holder.getView(R.id.tv_id);

        final TextView tvTestResult1Content = (TextView) holder.getView(R.id.tv_test_result1_content);
        TextView tvTestResult1Title = (TextView) holder.getView(R.id.tv_test_result1_title);
        final TextView tvTestResult2Content = (TextView) holder.getView(R.id.tv_test_result2_content);
        TextView tvTestResult2Title = (TextView) holder.getView(R.id.tv_test_result2_title);

        // Resets before the switch. Without the second line, a row bound earlier as type 6, 7, 10
        // or 11 (which hide the second result row) would leave that row hidden for a two-result
        // type such as 1, 3 or 5.
        llTestResult.setVisibility(View.GONE);
        rlTestResult2.setVisibility(View.VISIBLE);
        // Example for type 5: the dtu icon, the dtu_id title and the device number as id text. The
        // result titles become data_upload and dtu_sign, test and go are shown, and change is
        // hidden.
        switch (deviceType) {
            case 1://门禁
                ivIcon.setImageResource(R.drawable.icon_devices_menjin);
                tvDeviceType.setText(context.getString(R.string.door_name));
                // Door rows show the door name as their id text. The test handler still passes
                // getDeviceNo, not this name.
                tvId.setText(data.getDoorName());
                tvTestResult1Title.setText(context.getString(R.string.Passive_Lock));
                tvTestResult2Title.setText(context.getString(R.string.drive_by_wire_lock));

                ivTest.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            // Gateways set no result titles and hide test, so this row cannot open its result
            // block.
            case 2://网关
                ivIcon.setImageResource(R.drawable.lock);
                tvDeviceType.setText(context.getString(R.string.gateway_id));
                tvId.setText(data.getDeviceNo());

                ivTest.setVisibility(View.GONE);
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            case 3:
                ivIcon.setImageResource(R.drawable.icon_devices_jiankong);
                tvDeviceType.setText(context.getString(R.string.amu_id));
                tvId.setText(data.getDeviceNo());

                tvTestResult1Title.setText(context.getString(R.string.Manual_capture));
                tvTestResult2Title.setText(context.getString(R.string.Remote_door_opening));

                ivTest.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            case 4://摄像头
                ivIcon.setImageResource(R.drawable.icon_devices_shexiangtou);
                tvDeviceType.setText(context.getString(R.string.camera_id));
                tvId.setText(data.getDeviceNo());

                ivTest.setVisibility(View.GONE);
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            case 5://dtu
                ivIcon.setImageResource(R.drawable.icon_devices_chaobiao);
                tvDeviceType.setText(context.getString(R.string.dtu_id));
                tvId.setText(data.getDeviceNo());

                tvTestResult1Title.setText(context.getString(R.string.data_upload));
                tvTestResult2Title.setText(context.getString(R.string.dtu_sign));

                ivTest.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.VISIBLE);
                ivChange.setVisibility(View.GONE);
                break;
            case 6://主控
                ivIcon.setImageResource(R.drawable.icon_devices_cekong);
                tvDeviceType.setText(context.getString(R.string.emcu_id));
                tvId.setText(data.getDeviceNo());

                tvTestResult1Title.setText(context.getString(R.string.send_commind));

                // The single-result types (6, 7, 10, 11) hide the second row and set only the
                // first title.
                rlTestResult2.setVisibility(View.GONE);
                ivTest.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.VISIBLE);
                break;
            case 7:
                ivIcon.setImageResource(R.drawable.icon_devices_wenkong);
                tvDeviceType.setText(context.getString(R.string.sac_id));
                tvId.setText(data.getDeviceNo());

                tvTestResult1Title.setText(context.getString(R.string.send_commind));
                rlTestResult2.setVisibility(View.GONE);

                ivTest.setVisibility(View.GONE);
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            // PPC and type 9 rows, like the camera, set no result titles and hide test, leaving
            // only the icon and id visible as content.
            case 8://PPC
                ivIcon.setImageResource(R.drawable.icon_devices_ppc);
                tvDeviceType.setText(context.getString(R.string.ppc_id));
                ivTest.setVisibility(View.GONE);
                tvId.setText(data.getDeviceNo());

                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            case 9:
                ivIcon.setImageResource(R.drawable.icon_devices_diandun);
                tvDeviceType.setText(context.getString(R.string.shield_id));
                ivTest.setVisibility(View.GONE);
                tvId.setText(data.getDeviceNo());
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);
                break;
            case 10://井盖
                ivIcon.setImageResource(R.drawable.icon_devices_jingai);
                tvDeviceType.setText(context.getString(R.string.jingai_id));
                tvId.setText(data.getDeviceNo());

                tvTestResult1Title.setText(context.getString(R.string.send_commind));
                rlTestResult2.setVisibility(View.GONE);

                ivTest.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.GONE);
                ivChange.setVisibility(View.GONE);

                break;
            case 11:
                ivIcon.setImageResource(R.drawable.icon_devices_spc);
                tvDeviceType.setText(context.getString(R.string.spc_id));
                tvId.setText(data.getDeviceNo());

                tvTestResult1Title.setText(context.getString(R.string.send_commind));
                rlTestResult2.setVisibility(View.GONE);

                ivTest.setVisibility(View.VISIBLE);
                ivGo.setVisibility(View.VISIBLE);
                ivChange.setVisibility(View.GONE);
                break;
            // Any other type, for example 0 or 12, gets only the reset above and the three
            // handlers below.
            default:
                break;
        }

        // Handlers are attached for every type, even when the button is GONE. A gone view takes no
        // taps, so visibility alone decides which actions a type offers.
        ivTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The block is shown before the call, so the content views the listener writes
                // into are already on screen.
                llTestResult.setVisibility(View.VISIBLE);
                onItemClickListner.onTestItemClickListner(position, deviceType, data.getDeviceNo(), tvTestResult1Content, tvTestResult2Content);
            }
        });
        // Go and change pass getDeviceUuid, whereas test passes getDeviceNo.
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onGoItemListener(position, deviceType, data.getDeviceUuid());

            }
        });
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.onChangeItemListener(position, deviceType, data.getDeviceUuid());

            }
        });

    }

    /**
     * Replaces the listener for all rows, including rows already bound, since the handlers read
     * the field at click time.
     */
    public void setOnItemClickListner(OnItemClickListener onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * position is the adapter position captured at bind time, and devType is the unconverted type
     * number from the bean.
     */
    public interface OnItemClickListener {
        /**
         * tvResult1 and tvResult2 are the tapped row's own result content views. The caller
         * decides what text goes into them and when.
         */
        void onTestItemClickListner(int position, int devType, String deviceNo, TextView tvResult1, TextView tvResult2);

        void onGoItemListener(int position, int devType, String deviceUuid);

        void onChangeItemListener(int position, int devType, String deviceUuid);
    }
}
