/*
 * Binds one electricity meter entry to a list row. initView inflates the item layout once and
 * caches the text and delete views. refreshView copies the entry's address, type name, spec name,
 * current and vendor into those views and wires three click targets. Clicks on delete, look and
 * chage go to the listener set through setDeleteButtonListener, along with the row position.
 */
package xdnj.towerlock2.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.MeterManagerNewBean;
import xdnj.towerlock2.utils.UiUtils;

public class MeterManangerHolder extends BaseHolder<MeterManagerNewBean.ElemeterInfoListBean> {
    private TextView meterid;
    private ImageView deleted;
    private TextView look;
    private TextView meterType,meterModel,electrics,operator,chage;
    /**
     * All three click handlers share this listener, and it stays null until
     * setDeleteButtonListener runs.
     */
    private setDeleteClickListener deleteClickListener;
    @Override
    public View initView() {
        View view=View.inflate(UiUtils.getContext(), R.layout.meter_new_manager_item,null);
        meterid=(TextView)view.findViewById(R.id.tx_meterid);
        deleted=(ImageView)view.findViewById(R.id.deleted);
        look=(TextView)view.findViewById(R.id.look);
        chage=(TextView)view.findViewById(R.id.chage);
        meterType=(TextView)view.findViewById(R.id.tx_meter_type);
        meterModel=(TextView)view.findViewById(R.id.tx_meter_model);
        electrics=(TextView)view.findViewById(R.id.tx_electrics);
        operator=(TextView)view.findViewById(R.id.tx_operator);
        return view;
    }

    @Override
    public void refreshView(final int position) {

        // Each text is written only when its getter returns a value, so a null leaves that
        // TextView's current text in place.
        if (appInfo.getEleaddr()!= null) {
            String terminalno = appInfo.getEleaddr();
            meterid.setText(terminalno);
        }
        if (appInfo.getEleTypeName() != null) {
            String eleTypeName = appInfo.getEleTypeName();
            meterType.setText(eleTypeName);
        }
        // The model view shows the spec name, but the guard tests the numeric type code for
        // non-zero rather than testing the name itself.
        if (appInfo.getEletype() != 0) {
            String eletype = appInfo.getEleSpecName();
            meterModel.setText(eletype);
        }
        if (appInfo.getCurrent() != null) {
            String current = appInfo.getCurrent();
            electrics.setText(current);
        }
        if (appInfo.getVendorName() != null) {
            String vendorName = appInfo.getVendorName();
            operator.setText(vendorName);
        }

        // The handlers are replaced on every refresh and capture that call's position, so a click
        // reports the position from the latest bind.
        deleted.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                deleteClickListener.deleteClick(position);
            }
        });
        look.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                deleteClickListener.lookClick(position);
            }
        });
        chage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                deleteClickListener.chageClick(position);
            }
        });
    }

    public interface setDeleteClickListener{
        void deleteClick(int position);
        void lookClick(int position);
        void chageClick(int position);
    }

    //这个方法需要调用，不然点击事件不能监听到
    public void setDeleteButtonListener( setDeleteClickListener listener) {
        deleteClickListener=listener;
    }
}
