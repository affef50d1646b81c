/*
 * Shows a cancellable, centered scanning dialog with a frame animation, tracked in a static field
 * so dimiss() and setText() can reach it from anywhere.
 */
package xdnj.towerlock2.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import xdnj.towerlock2.R;

public class ScanBleDialog extends Dialog {
    private static LoadingDialog dialog;
    private static TextView tv_message;

    public ScanBleDialog(Context context) {
        super(context);
    }

    public ScanBleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builds and returns a LoadingDialog rather than a ScanBleDialog, replacing whatever dialog
     * was cached before.
     */
    public static LoadingDialog show(Context context) {
        dialog = new LoadingDialog(context,R.style.Custom_Progress);
        dialog.setContentView(R.layout.layout_progress_scan_ble_dialog);
        ImageView load_gifv = (ImageView) dialog.findViewById(R.id.iv_anim);
        load_gifv.setImageResource(R.drawable.scan_ble_anim);
        // The cast requires scan_ble_anim to be a frame animation drawable; start() begins
        // playback while the dialog is still being built.
        AnimationDrawable animationDrawable = (AnimationDrawable) load_gifv.getDrawable();
        animationDrawable.start();
        // The back key cancels the dialog, but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount=0.3f;
        dialog.getWindow().setAttributes(lp);
        if (dialog!=null){

            dialog.show();

        }

        return dialog;
    }

    public static void setText(String string) {
        // Updates the message only when the label is set and the cached dialog is showing;
        // otherwise the call is ignored.
        if (tv_message!=null&&dialog != null && dialog.isShowing()) {
            tv_message.setText(string);
        }
    }

    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
