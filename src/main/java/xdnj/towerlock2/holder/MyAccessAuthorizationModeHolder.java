/*
 * Fills one authorization record row from a ListBean: initView inflates the layout and caches six
 * TextViews, and refreshView writes the base address, base number, mode label, operator and base
 * name into them.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MyAccessAuthorizatioonModeBean;
import xdnj.towerlock2.utils.UiUtils;

/*
* 电子钥匙的授权记录holder
* */
public class MyAccessAuthorizationModeHolder extends BaseHolder<MyAccessAuthorizatioonModeBean.ListBean> {
    private TextView location,jiFangNum,doorName,timeShouquan,typeShouquan,shenhePepole;
    @Override
    public View initView() {
        View view= View.inflate(UiUtils.getContext(), R.layout.access_authorization_mode_item,null);
        location=(TextView)view.findViewById(R.id.location1);
        jiFangNum=(TextView)view.findViewById(R.id.jifang_num3);
        doorName=(TextView)view.findViewById(R.id.door_name);
        timeShouquan=(TextView)view.findViewById(R.id.time_shouquan);
        typeShouquan=(TextView)view.findViewById(R.id.type_shouquan);
        shenhePepole=(TextView)view.findViewById(R.id.shenhe_pepole);
        return view;
    }

    @Override
    public void refreshView(int position) {
        location.setText(appInfo.getBaseAddr());
        jiFangNum.setText(appInfo.getBaseNo());
        // The mode string must be numeric, because Integer.parseInt throws NumberFormatException
        // otherwise; 1 shows the manual label, 2 the auto label, and any other number leaves the
        // label untouched.
        if (appInfo.getAuthMode()!=null ) {
            if (Integer.parseInt(appInfo.getAuthMode()) == 1) {
                typeShouquan.setText(MyApplication.getInstances().getString(R.string.manual_auth));
            }
            if (Integer.parseInt(appInfo.getAuthMode()) == 2) {
                typeShouquan.setText(MyApplication.getInstances().getString(R.string.auto_auth));
            }

 }
        // String.valueOf turns the operator value into text whatever its declared type.
        shenhePepole.setText(String.valueOf(appInfo.getOperator()));
        doorName.setText(appInfo.getBaseName());
    }
}
