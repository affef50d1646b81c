/*
 * Shows a dialog with two port labels, a button for each port, and OK and Cancel buttons. Every
 * button except Cancel only forwards its click to the supplied OnClickListner. When port1 is "0"
 * and port2 is "1", the descriptions are set to the outdoor and indoor sensor texts. The dialog
 * and its views are held in static fields until dimiss clears them, so one instance is active at a
 * time.
 */
package xdnj.towerlock2.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import xdnj.towerlock2.R;

public class AddSacSensorDialog extends Dialog {
    private static AddSacSensorDialog dialog;

    private static TextView tvDescript1;
    private static TextView tvDescript2;
    private static TextView txPort1;
    private static TextView txPort2;
    private static TextView bt1;
    private static TextView bt2;
    private static TextView btn_ok;
    private static TextView btn_cancel;

    public AddSacSensorDialog(Context context) {
        super(context);
    }

    public AddSacSensorDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The listener must be non-null, because every button except Cancel calls it directly.
     */
    public static AddSacSensorDialog show(Context context, String port1, String port2, final OnClickListner onClickListner) {
        dialog = new AddSacSensorDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.layout_add_sac_sensor_dialog);
        btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        txPort1 = (TextView) dialog.findViewById(R.id.tx_port1);
        txPort2 = (TextView) dialog.findViewById(R.id.tx_port2);
        bt1 = (TextView) dialog.findViewById(R.id.bt_1);
        bt2 = (TextView) dialog.findViewById(R.id.bt_2);
        tvDescript1 = (TextView) dialog.findViewById(R.id.tv_descript1);
        tvDescript2 = (TextView) dialog.findViewById(R.id.tv_descript2);
        txPort1.setText(port1);
        txPort2.setText(port2);
        // Only the exact pair "0" and "1" changes the descriptions. Any other pair keeps the texts
        // from the layout.
        if ("0".equals(port1) && "1".equals(port2)) {
            tvDescript1.setText(context.getString(R.string.out_door_sensor));
            tvDescript2.setText(context.getString(R.string.in_door_sensor));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {
            dialog.show();
        }
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog but leaves the static fields set. Only dimiss clears
                // them.
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not close the dialog, so the listener must call dimiss itself when it is
                // done.
                onClickListner.onOkClick();
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListner.onPort1Listener();
            }
        });
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListner.onPort2Listener();
            }
        });
        return dialog;
    }

    /**
     * Clears the statics even when the dialog is no longer showing, unlike the other dialogs,
     * which null their reference only while showing.
     */
    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        tvDescript1 = tvDescript2 = txPort1 = txPort2 = bt1 = bt2 = btn_ok = btn_cancel = null;
    }

    public interface OnClickListner {
        void onPort1Listener();

        void onPort2Listener();

        void onOkClick();
    }
}
