/*
 * Shows one scanned device from a map entry stored under the key "name": its name, a leading icon,
 * a device icon and a type label. RegexUtils makes each choice from that name. A Wi-Fi device gets
 * the Wi-Fi icon instead of the arrow. Names matching checkIsBleLock or checkIsCmccBleKey are
 * labeled key, and all other names are labeled door lock with the lock icon.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import xdnj.towerlock2.R;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.UiUtils;

public class ScanBleHolder extends BaseHolder<Map<String, String>> {


    TextView tx;
    ImageView ivBle;
    ImageView ivPre;
    TextView  tvType;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.ble_item_layout, null);
        tx = view.findViewById(R.id.tx);
        ivBle = view.findViewById(R.id.iv_ble);
        ivPre = view.findViewById(R.id.iv_pre);
        tvType = view.findViewById(R.id.tv_type);
        return view;
    }

    @Override
    public void refreshView(int position) {
        String  bleName = appInfo.get("name");
        tx.setText(UiUtils.getContext().getString(R.string.Bluetooth_Name) + bleName);
        if (RegexUtils.isWifiDevice(bleName)) {
            ivPre.setImageResource(R.drawable.wifi_icon);
        } else {
            ivPre.setImageResource(R.drawable.jiantou);
        }
        //显示为蓝牙设备
        if (RegexUtils.checkIsBleLock(bleName) || RegexUtils.checkIsCmccBleKey(bleName) ) {
            // bleIsOfMine chooses the key drawable over key1 for a matching device.
            if (RegexUtils.bleIsOfMine(bleName)) {
                ivBle.setImageResource(R.drawable.key);
            }else {
                ivBle.setImageResource(R.drawable.key1);
            }

            tvType.setText(UiUtils.getContext().getString(R.string.Equipment_type) + ": " + UiUtils.getContext().getString(R.string.key));
        }else {
            ivBle.setImageResource(R.drawable.lock);
            tvType.setText(UiUtils.getContext().getString(R.string.Equipment_type) + ": " + UiUtils.getContext().getString(R.string.Door_lock));
        }
    }



}
