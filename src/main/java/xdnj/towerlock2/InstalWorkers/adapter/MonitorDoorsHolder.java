/*
 * Builds one door row view and fills it from the holder's appInfo item, a
 * MonitorDetailsBean.DeviceDoorListBean: door name, two yes/no flags, device id and a camera
 * status turned into text. initView must run before refreshView, since refreshView writes into the
 * views that initView looks up. Each of the three buttons reports the door's device id, an action
 * code and the row position through the shared MyCallBack. The codes are 0 for take picture, 1 for
 * unlock and 2 for photo check. MyCallBack stays a default instance until setCallBackListener
 * replaces it.
 */
package xdnj.towerlock2.InstalWorkers.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import xdnj.towerlock2.InstalWorkers.api.MonitorDetailsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.itfc.MyCallBack;
import xdnj.towerlock2.utils.UiUtils;

/**
 * 功能：监控列表门里面的holder
 */

public class MonitorDoorsHolder extends BaseHolder<MonitorDetailsBean.DeviceDoorListBean> {

    /**
     * Looked up once in initView and reused on every refreshView.
     */
    TextView tvDoorName;
    TextView tvSense;
    TextView tvShake;
    TextView tvCameraId;
    TextView tvCameraType;
    Button btTakePicture;
    Button btUnlock;
    Button btPhotoCheck;

    @Override
    public View initView() {
        // Inflated with the context from UiUtils and with no parent view.
        View view = View.inflate(UiUtils.getContext(), R.layout.item_monitor_door_list, null);


        tvDoorName = (TextView) view.findViewById(R.id.tv_door_name);
        tvSense = (TextView) view.findViewById(R.id.tv_sense);
        tvShake = (TextView) view.findViewById(R.id.tv_shake);
        tvCameraId = (TextView) view.findViewById(R.id.tv_camera_id);
        tvCameraType = (TextView) view.findViewById(R.id.tv_camera_type);
        btTakePicture = (Button) view.findViewById(R.id.bt_take_picture);
        btUnlock = (Button) view.findViewById(R.id.bt_unlock);
        btPhotoCheck = (Button) view.findViewById(R.id.bt_photo_check);
        return view;
    }

    @Override
    public void refreshView(final int position) {

        tvDoorName.setText(appInfo.getDoorName());
        // Only the exact string "1" shows 有. "0", any other value or null shows 无, since
        // "1".equals(null) is false.
        tvSense.setText("1".equals(appInfo.getMotiondetection()) ? "有" : "无");
        tvShake.setText("1".equals(appInfo.getShake()) ? "有" : "无");
        tvCameraId.setText(String.valueOf(appInfo.getDeviceId()));

        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (appInfo.getCameraStatus() == null) {
            tvCameraType.setText("--");
        } else {
            String text = null;
            switch (appInfo.getCameraStatus()) {
                case "0":
                    text = UiUtils.getContext().getString(R.string.Cameras_normally_powered);
                    break;
                case "1":
                    text = UiUtils.getContext().getString(R.string.camera_is_powered_up_normally);
                    break;
                case "2":
                    text = UiUtils.getContext().getString(R.string.data_exception);
                    break;
                case "10":
                    text = UiUtils.getContext().getString(R.string.Abnormal_power_supply_of_camera);
                    break;
                case "11":
                    text = UiUtils.getContext().getString(R.string.Abnormal_power_supply_for_camera);
                    break;
                case "111":
                    text = UiUtils.getContext().getString(R.string.No_cameras);
                    break;
                // Any code outside the six listed, such as "3", falls back to "--", the same text
                // shown for a null status.
                default:
                    text = "--";
            }

            tvCameraType.setText(text);
        }

        // Listeners are replaced on every refresh. The device id is read from appInfo when the
        // button is tapped, while position is the value captured by this refresh.
        btTakePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallBack1(String.valueOf(appInfo.getDeviceId()), position);
            }
        });

        btUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallBack2(String.valueOf(appInfo.getDeviceId()), position);
            }
        });

        btPhotoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCallBack3(String.valueOf(appInfo.getDeviceId()), position);
            }
        });
    }


    /**
     * Starts as a new MyCallBack, so taps made before setCallBackListener go to that default
     * object instead of failing on null.
     */
    public MyCallBack myCallBack = new MyCallBack();

    /**
     * 设置一个监听 把门的数据/门对于的位置/监控还是解锁的状态 传递到界面
     * @param myCallBack
     */
    @Override
    public void setCallBackListener(MyCallBack myCallBack) {
        // Replaces the default instance; later taps on all three buttons go to the object passed
        // here.
        this.myCallBack = myCallBack;
    }

    /**
     * 回传给activity
     * @param deviceId 门的id
     * @param posotion 位置
     */
    public void myCallBack1 (String deviceId , int posotion){myCallBack.startHolderAndPositionTypeCallBack(deviceId,0,posotion);}


    /**
     * Action code 1 marks the unlock button.
     */
    public void myCallBack2 (String deviceId , int posotion){myCallBack.startHolderAndPositionTypeCallBack(deviceId,1,posotion);}


    /**
     * Action code 2 marks the photo check button.
     */
    public void myCallBack3 (String deviceId , int posotion){myCallBack.startHolderAndPositionTypeCallBack(deviceId,2,posotion);}

}
