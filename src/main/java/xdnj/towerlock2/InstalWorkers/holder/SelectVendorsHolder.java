/*
 * Shows one vendor entry as a row with its name and a checkbox, keeping the entry's tag and the
 * checkbox in step: a tag of "1" is shown checked, and each user toggle writes "1" or "0" back
 * into the tag. Every toggle is also passed on, with the entry and the new state, to the callback
 * object held by the base holder.
 */
package xdnj.towerlock2.InstalWorkers.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import xdnj.towerlock2.InstalWorkers.bean.AreasAndVendorsBean;
import xdnj.towerlock2.R;
import xdnj.towerlock2.holder.BaseHolder;
import xdnj.towerlock2.utils.UiUtils;

public class SelectVendorsHolder extends BaseHolder<AreasAndVendorsBean.UserVendorlistBean> {
    TextView txVendor;
    CheckBox cbSelect;

    @Override
    public View initView() {
        View view = View.inflate(UiUtils.getContext(), R.layout.item_select_vendors, null);
        txVendor = (TextView)view.findViewById(R.id.tx_vendor);
        cbSelect = (CheckBox)view.findViewById(R.id.cb_select);
        return view;
    }

    @Override
    public void refreshView(int position) {

        txVendor.setText(appInfo.getVendorname());
        // Any tag other than "1", including null, leaves the box unchecked.
        if("1".equals(appInfo.getTag())){
            cbSelect.setChecked(true);
        }else{
            cbSelect.setChecked(false);
        }
        // The listener reads the holder's appInfo field when it fires rather than a captured copy,
        // so it acts on whichever entry was bound most recently.
        cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    appInfo.setTag("1");
                    myCallBack(appInfo,isChecked);
                }else{
                    appInfo.setTag("0");
                    myCallBack(appInfo,isChecked);
                }
            }
        });

    }

    private void myCallBack(AreasAndVendorsBean.UserVendorlistBean appInfo, boolean isChecked) {
        myCallBack.startHolderCallBack3(appInfo,isChecked);
    }
}
