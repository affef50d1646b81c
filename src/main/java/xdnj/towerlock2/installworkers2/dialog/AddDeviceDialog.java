/*
 * Builds and shows a chooser of device kinds to install, kept in one static field so the static
 * dimiss can close whichever chooser is current. show fills nine rows with an icon and a label. It
 * wires the first three rows to open their bind-details screen with the four site values passed
 * in, and each of those taps closes the chooser. A dismiss listener clears the static field when
 * that same dialog goes away, so a later dimiss finds nothing and does nothing.
 */
package xdnj.towerlock2.installworkers2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.installworkers2.activity.DTUBindDetailsActivity;
import xdnj.towerlock2.installworkers2.activity.EMCUBindDetailsActivity;
import xdnj.towerlock2.installworkers2.activity.SPCBindDetailsActivity;

public class AddDeviceDialog extends Dialog {
    /**
     * Holds the chooser that is currently open. show replaces it on every call, and dimiss or the
     * dismiss listener sets it back to null.
     */
    private static  AddSpcLoadDialog dialog=null;
    public AddDeviceDialog(Context context) {
        super(context);
    }

    public AddDeviceDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns the dialog already shown. The four strings are not read here; each is copied into
     * the tapped row's Intent as an extra under the same key name.
     */
    public static AddSpcLoadDialog show(Context context, String base_num, String base_name, String area_name, String base_no){

        // The window is an AddSpcLoadDialog with the Custom_Progress style. setContentView must
        // come before every findViewById below, because the layout set here supplies all the row
        // views.
        dialog=new AddSpcLoadDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_add_devices);
        ImageView img1 = dialog.findViewById(R.id.img_1);
        TextView tx1 =  dialog.findViewById(R.id.tx_1);
        RelativeLayout dis_item1 = dialog.findViewById(R.id.dis_item1);

        ImageView img2 = dialog.findViewById(R.id.img_2);
        TextView tx2 =  dialog.findViewById(R.id.tx_2);
        RelativeLayout dis_item2 = dialog.findViewById(R.id.dis_item2);

        ImageView img3 = dialog.findViewById(R.id.img_3);
        TextView tx3 =  dialog.findViewById(R.id.tx_3);
        RelativeLayout dis_item3 = dialog.findViewById(R.id.dis_item3);

        ImageView img5 = dialog.findViewById(R.id.img_5);
        TextView tx5 =  dialog.findViewById(R.id.tx_5);
        RelativeLayout dis_item5 = dialog.findViewById(R.id.dis_item5);

        ImageView img6 = dialog.findViewById(R.id.img_6);
        TextView tx6 =  dialog.findViewById(R.id.tx_6);
        RelativeLayout dis_item6 = dialog.findViewById(R.id.dis_item6);

        ImageView img7 = dialog.findViewById(R.id.img_7);
        TextView tx7 =  dialog.findViewById(R.id.tx_7);
        RelativeLayout dis_item7 = dialog.findViewById(R.id.dis_item7);

        ImageView img9 = dialog.findViewById(R.id.img_9);
        TextView tx9 =  dialog.findViewById(R.id.tx_9);
        RelativeLayout dis_item9 = dialog.findViewById(R.id.dis_item9);

        ImageView img10 = dialog.findViewById(R.id.img_10);
        TextView tx10 =  dialog.findViewById(R.id.tx_10);
        RelativeLayout dis_item10 = dialog.findViewById(R.id.dis_item10);

        ImageView img11 = dialog.findViewById(R.id.img_11);
        TextView tx11 =  dialog.findViewById(R.id.tx_11);
        RelativeLayout dis_item11 = dialog.findViewById(R.id.dis_item11);

        // Only rows 1, 2, 3, 5, 6, 7, 9, 10 and 11 are looked up and filled, each with its own
        // drawable and string resource.
        img1.setImageResource(R.drawable.add_dialog_chaobiao);
        tx1.setText(context.getString(R.string.dtu_install));
              img2.setImageResource(R.drawable.icon_devices_cekong);
              tx2.setText(context.getString(R.string.emcu_install));
        img3.setImageResource(R.drawable.icon_devices_spc);
        tx3.setText(context.getString(R.string.spc_install));

        img5.setImageResource(R.drawable.add_dialog_jieneng);
        tx5.setText(context.getString(R.string.ppc_install));

        img6.setImageResource(R.drawable.add_dialog_wenkong);
        tx6.setText(context.getString(R.string.sac_install));

        img7.setImageResource(R.drawable.add_dialog_diandun);
        tx7.setText(context.getString(R.string.shiled_install));

        img9.setImageResource(R.drawable.add_dialog_menjin);
        tx9.setText(context.getString(R.string.lock_install));

        img10.setImageResource(R.drawable.add_dialog_jingai);
        tx10.setText(context.getString(R.string.jingai_install));

        img11.setImageResource(R.drawable.add_dialog_jiankong);
        tx11.setText(context.getString(R.string.monitor_install));

        // The three tap handlers build the same extras. They differ only in the target activity
        // and device_type: 1 for DTU, 2 for EMCU and 3 for SPC. Each also sends tag "add", and
        // dimiss runs after startActivity, so the chooser closes once the next screen has been
        // started.
        dis_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,DTUBindDetailsActivity.class);
                intent.putExtra("device_type", 1);
                intent.putExtra("base_no", base_no);
                intent.putExtra("base_name", base_name);
                intent.putExtra("area_name", area_name);
                intent.putExtra("base_num", base_num);
                intent.putExtra("tag", "add");
                context.startActivity(intent);
                dimiss();
            }
        });

        dis_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,EMCUBindDetailsActivity.class);
                intent.putExtra("device_type", 2);
                intent.putExtra("base_no", base_no);
                intent.putExtra("base_name", base_name);
                intent.putExtra("area_name", area_name);
                intent.putExtra("base_num", base_num);
                intent.putExtra("tag", "add");
                context.startActivity(intent);
                dimiss();
            }
        });

        dis_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context,SPCBindDetailsActivity.class);
                intent.putExtra("device_type", 3);
                intent.putExtra("base_no", base_no);
                intent.putExtra("base_name", base_name);
                intent.putExtra("area_name", area_name);
                intent.putExtra("base_num", base_num);
                intent.putExtra("tag", "add");
                context.startActivity(intent);
                dimiss();
            }
        });

        // The back key closes the chooser, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Compares identity, so if a newer chooser has already replaced the field, an
                // older one closing does not wipe the newer reference.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Centres the window and sets a half-strength dim behind it. The edited attributes are
        // written back with setAttributes.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {
            dialog.show();
        }
        return dialog;
    }
    /**
     * Acts only on a chooser that is still showing. Otherwise it leaves the field as it is; the
     * dismiss listener has already nulled it if the dialog closed through dismiss.
     */
    public static void dimiss(){
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
