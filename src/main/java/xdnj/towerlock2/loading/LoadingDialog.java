package xdnj.towerlock2.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import xdnj.towerlock2.R;

/**
 * The wait shown while a request or a device exchange runs. One at a time: show replaces a dialog
 * still on screen, and dimiss closes the current one.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog dialog;
    private static TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A spinner with the message under it (no text when the message is empty).
     */
    public static LoadingDialog show(Context context, String message) {
        return show(context, message, false);
    }

    /**
     * The same wait with the WiFi animation in place of the spinner, for WiFi lock exchanges.
     */
    public static LoadingDialog show_wifi_anim(Context context, String message) {
        return show(context, message, true);
    }

    private static LoadingDialog show(Context context, String message, boolean wifi) {
        dimiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        // A local, since a screen's timer thread may call dimiss while this one is built.
        LoadingDialog dialog = new LoadingDialog(context, R.style.Custom_Progress);
        LoadingDialog.dialog = dialog;
        dialog.setContentView(R.layout.coreui_loading_dialog);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.loading_progress);
        ImageView ivWifi = (ImageView) dialog.findViewById(R.id.iv_wifi_anim);
        tvMessage = (TextView) dialog.findViewById(R.id.tv_loading_message);
        if (wifi) {
            progressBar.setVisibility(View.GONE);
            ivWifi.setVisibility(View.VISIBLE);
            ((AnimationDrawable) ivWifi.getDrawable()).start();
        }
        setMessage(message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    /**
     * Changes the message of the dialog on screen; nothing when none is showing.
     */
    public static void setText(String message) {
        if (dialog != null && dialog.isShowing()) {
            setMessage(message);
        }
    }

    private static void setMessage(String message) {
        if (message == null || message.isEmpty()) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }

    public static void dimiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The activity's window is already gone.
                }
            }
            dialog = null;
        }
    }
}
