/*
 * Renders one door-access status row. initView inflates men_jin_zhuangtai_item through initViews,
 * caches its text views and keeps the door-lock label's original color list. refreshView then
 * fills the views from the inherited appInfo record. The saved colors let the lock label go back
 * to its layout color after an alarm record turned it red, since the same views can be filled
 * again with another record. The lock, door contact and lock bolt states each map a small code to
 * an off, on, alarm or unknown label.
 */
package xdnj.towerlock2.holder;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.RecordViewManagerBean;
import xdnj.towerlock2.utils.UiUtils;

public class MyRecordViewManagerHolder extends BaseHolder<RecordViewManagerBean.ListBean> {
    /**
     * Keeps the inflated root so initView can return it after initViews has filled the other
     * fields.
     */
    private View view;
    private TextView baseName;
    private TextView accountNumber1;
    private TextView jifangNamees;
    private TextView suoxinId;
    private TextView suoxinModle;
    private TextView location;
    private TextView time;
    private TextView mensuoState;
    private TextView menciState;
    private TextView suosheState;
    private View view2;
    private View view3;
    /**
     * Read once, right after inflation and before any refresh can set red, so it holds the colors
     * the layout defines.
     */
    private ColorStateList mensuoDefaultColors;

    @Override
    public View initView() {
        initViews();
        return view;
    }

    private void initViews() {
        view = View.inflate(UiUtils.getContext(), R.layout.men_jin_zhuangtai_item, null);
        baseName = view.findViewById(R.id.baseName);
        accountNumber1 = view.findViewById(R.id.account_number_1);
        jifangNamees = view.findViewById(R.id.jifang_namese);
        suoxinId = view.findViewById(R.id.suoxin_id);
        suoxinModle = view.findViewById(R.id.suoxin_modle);
        location = view.findViewById(R.id.location);
        time = view.findViewById(R.id.time5);
        mensuoState = view.findViewById(R.id.mensuo_state);
        mensuoDefaultColors = mensuoState.getTextColors();
        menciState = view.findViewById(R.id.menci_state);
        suosheState = view.findViewById(R.id.suoshe_state);

    }

    @Override
    public void refreshView(int position) {
        setShouQuanData();
    }



    private void setShouQuanData() {
        baseName.setText(appInfo.getBaseName());
        accountNumber1.setText(appInfo.getBasenum());
        jifangNamees.setText(appInfo.getDoorName());
        suoxinId.setText(appInfo.getLockId());
        suoxinModle.setText(String.valueOf(appInfo.getLockType()));
        // A null lock type shows the fixed text "CL". Any other value shows its String.valueOf
        // form.
        if (appInfo.getLockType() != null) {
            suoxinModle.setText(String.valueOf(appInfo.getLockType()));
        } else {
            suoxinModle.setText("CL");
        }
        location.setText(appInfo.getAreaName());
        time.setText(appInfo.getCreateTime());
        // Lock status 1 shows off, 2 shows on and 3 shows alarm. The alarm state sets a red text
        // color; off and on restore the layout's color. Any other value leaves the text as it was.
        if (appInfo.getLockStatus() == 1) {
            mensuoState.setText(MyApplication.getInstances().getString(R.string.off));
            mensuoState.setTextColor(mensuoDefaultColors);
        } else if (appInfo.getLockStatus() == 2) {
            mensuoState.setText(MyApplication.getInstances().getString(R.string.on));
            mensuoState.setTextColor(mensuoDefaultColors);
        } else if (appInfo.getLockStatus() == 3) {
            mensuoState.setText(MyApplication.getInstances().getString(R.string.alarm));
            mensuoState.setTextColor(Color.RED);
        }
        // Door contact status is a string compared with "0", "1" and "2", which show off, on and
        // unknown. Calling equals on it needs a non-null value, and any other code leaves
        // menciState with its previous text.
        if (appInfo.getDoorContactStatus().equals(String.valueOf(0))) {
            menciState.setText(MyApplication.getInstances().getString(R.string.off));
        } else if (appInfo.getDoorContactStatus().equals(String.valueOf(1))) {
            menciState.setText(MyApplication.getInstances().getString(R.string.on));
        } else if (appInfo.getDoorContactStatus().equals(String.valueOf(2))) {
            menciState.setText(MyApplication.getInstances().getString(R.string.unknown));
        }
        // Lock bolt status uses the same three codes and the same null rule, and its result goes
        // to suosheState.
        if (appInfo.getLockBoltStatus().equals(String.valueOf(0))) {
            suosheState.setText(MyApplication.getInstances().getString(R.string.off));
        } else if (appInfo.getLockBoltStatus().equals(String.valueOf(1))) {
            suosheState.setText(MyApplication.getInstances().getString(R.string.on));
        } else if (appInfo.getLockBoltStatus().equals(String.valueOf(2))) {
            suosheState.setText(MyApplication.getInstances().getString(R.string.unknown));
        }
    }

    private void myHolderCallBack(){
        myCallBack.startHolderCallBack();
    }
}
