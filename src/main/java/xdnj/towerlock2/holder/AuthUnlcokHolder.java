/*
 * Shows one discovered Bluetooth lock, given as a map with "name" and "UUID" keys, with a connect
 * area and an unlock icon. Tapping the connect area asks BleModule to connect, marks the row as
 * connected and reports the name through myCallBack.startHolderCallBack4. Tapping the icon swaps
 * in the open-lock image and calls startHolderCallBack1. The layout's initial connect text and
 * icon are captured once so that each rebind can restore them.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.utils.UiUtils;

public class AuthUnlcokHolder extends BaseHolder<Map<String,String>> {
    TextView txBleName;
    LinearLayout llBle;
    ImageView ivUnlock;
    TextView tvIsConnect;
    /**
     * Captured in initView and put back by refreshView, so a reused row does not keep the
     * connected text or the open icon of an earlier device.
     */
    private CharSequence defaultConnectText;
    private android.graphics.drawable.Drawable defaultUnlockImage;
    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.item_auth_unlock, null);
        txBleName = (TextView) view.findViewById(R.id.tx_ble_name);
        llBle = (LinearLayout) view.findViewById(R.id.ll_ble);
        ivUnlock = (ImageView) view.findViewById(R.id.iv_unlock);
        tvIsConnect = (TextView) view.findViewById(R.id.tv_is_connect);
        defaultConnectText = tvIsConnect.getText();
        defaultUnlockImage = ivUnlock.getDrawable();
        return view;
    }

    @Override
    public void refreshView(int position) {
        txBleName.setText(appInfo.get("name"));
        tvIsConnect.setText(defaultConnectText);
        ivUnlock.setImageDrawable(defaultUnlockImage);
        llBle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BleModule.getInstance().connect(appInfo.get("UUID"),appInfo.get("name"));
                // The label changes as soon as connect is called, without waiting for any result
                // from BleModule.
                tvIsConnect.setText(MyApplication.getInstances().getString(R.string.connected));
                myHolderCallBackConnect(appInfo.get("name"));
            }
        });
        ivUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivUnlock.setImageResource(R.drawable.kaisuo);
                myHolderCallBackUnlock();
            }
        });
    }
    private void myHolderCallBackConnect(String bleName) {
        myCallBack.startHolderCallBack4(bleName);
    }
    private void myHolderCallBackUnlock() {
        myCallBack.startHolderCallBack1();
    }
}
