package xdnj.towerlock2.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.itfc.MyCallBack;

/**
 * The "more" menu under a title bar's right button. Type 2 is the meter screen's menu: scan a
 * meter, machine-room power, recharge records; a tap on row n closes the menu and calls the
 * callback's myStartActivity n.
 */
public class PreAuthMorePopWindow extends PopupWindow implements View.OnClickListener {
    private MyCallBack myCallBack = new MyCallBack();

    public PreAuthMorePopWindow(Context context, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.coreui_pre_auth_more_pop, null);
        TextView item1 = (TextView) view.findViewById(R.id.pop_more_item1);
        TextView item2 = (TextView) view.findViewById(R.id.pop_more_item2);
        TextView item3 = (TextView) view.findViewById(R.id.pop_more_item3);
        if (type == 2) {
            item1.setText(R.string.coreui_pop_scan_meter);
            item2.setText(R.string.coreui_pop_room_power);
            item3.setText(R.string.coreui_pop_recharge_records);
        }
        item1.setOnClickListener(this);
        item2.setOnClickListener(this);
        item3.setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCallBackListener(MyCallBack myCallBack) {
        this.myCallBack = myCallBack;
    }

    /**
     * Shows the menu below parent, or closes it when it is already showing.
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(parent);
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int id = v.getId();
        if (id == R.id.pop_more_item1) {
            myCallBack.myStartActivity1();
        } else if (id == R.id.pop_more_item2) {
            myCallBack.myStartActivity2();
        } else if (id == R.id.pop_more_item3) {
            myCallBack.myStartActivity3();
        }
    }
}
