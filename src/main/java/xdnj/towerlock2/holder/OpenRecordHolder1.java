/*
 * Renders one open-door record: its time, a lock identifier, the log id, the unlock result and an
 * optional remark row. Which identifier is shown depends on the connection type of the BleModule
 * singleton, read at each refresh. The remark code chooses both the remark text and whether rl19
 * is visible.
 */
package xdnj.towerlock2.holder;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.ReadOpenDoorRecordBean;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.utils.UiUtils;

public class OpenRecordHolder1 extends BaseHolder<ReadOpenDoorRecordBean> {
    private TextView openDoorTime;
    private TextView jifangNum1;
    private TextView openLockResult;
    private TextView remarks;
    private RelativeLayout rl19;
    private TextView recoidId;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.open_record_item, null);
        openDoorTime = view.findViewById(R.id.open_door_time);
        recoidId = view.findViewById(R.id.recoid_id);
        remarks = view.findViewById(R.id.remarks);
        jifangNum1 = view.findViewById(R.id.jifang_num1);
        openLockResult = view.findViewById(R.id.open_lock_result);
        rl19 = view.findViewById(R.id.rl_19);
        return view;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void refreshView(int position) {
        openDoorTime.setText(appInfo.time);
        // connection type 31 shows the lock serial number instead of the lock id
        if (BleModule.getInstance().getConnectionType()==31){
            jifangNum1.setText(appInfo.lockSn);
        }else {
            jifangNum1.setText(appInfo.lockId);
        }
        recoidId.setText(appInfo.logId);
        // osState 1 means success; any other value shows the failure text.
        if (appInfo.osState == 1) {
            openLockResult.setText(MyApplication.getInstances().getString(R.string.unlock_success));
        } else {
            openLockResult.setText(MyApplication.getInstances().getString(R.string.unlock_failed));
        }
        // Remark 0 hides rl19. Remarks 1 to 4 show it with the secret, lock id, time or other
        // message. Any other code leaves both the visibility and the text as the previous record
        // left them.
        if (appInfo.remarks == 0) {
            rl19.setVisibility(View.GONE);
        }
        if (appInfo.remarks == 1) {
            rl19.setVisibility(View.VISIBLE);
            remarks.setText(MyApplication.getInstances().getString(R.string.screte_false));
        }
        if (appInfo.remarks == 2) {
            rl19.setVisibility(View.VISIBLE);
            remarks.setText(MyApplication.getInstances().getString(R.string.lockid_false));
        }
        if (appInfo.remarks == 3) {
            rl19.setVisibility(View.VISIBLE);
            remarks.setText(MyApplication.getInstances().getString(R.string.time_false));
        }
        if (appInfo.remarks == 4) {
            remarks.setText(MyApplication.getInstances().getString(R.string.other));
            rl19.setVisibility(View.VISIBLE);
        }
    }
}
