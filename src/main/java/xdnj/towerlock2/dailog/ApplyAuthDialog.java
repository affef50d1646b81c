/*
 * Shows a centered confirmation dialog with an apply button and a cancel button, each forwarding
 * its click to the listener passed to show. The dialog, the listener and both buttons are kept in
 * static fields, so setBtText and dimiss act on the most recent call to show.
 */
package xdnj.towerlock2.dailog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import xdnj.towerlock2.R;

public class ApplyAuthDialog extends Dialog {
    /**
     * These static fields are set only by show, so setBtText fails if show has not run first.
     */
    static Button btApply;
    static Button btCanal;
    private static ApplyAuthDialog dialog;
    private static OnItemClickListener onItemClickListener;

    public ApplyAuthDialog(Context context) {
        super(context);
    }

    public ApplyAuthDialog(Context context, int theme) {
        super(context, theme);
    }

    public static ApplyAuthDialog show(Context context, final OnItemClickListener listener) {
        dialog = new ApplyAuthDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_auth_apply);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {
            dialog.show();
        }
        // The listener is stored statically, so it is replaced when a new dialog is shown.
        onItemClickListener = listener;
        btApply = (Button) dialog.findViewById(R.id.bt_apply);
        btCanal = (Button) dialog.findViewById(R.id.bt_canal);
        btApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog; the listener decides whether to call
                // dimiss.
                onItemClickListener.applyListener();
            }
        });
        btCanal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.cancalListener();
            }
        });
        return dialog;
    }

    /**
     * Relabels the two buttons of the current dialog, the first text on apply and the second on
     * cancel.
     */
    public static void setBtText(String text1, String text2) {
        btApply.setText(text1);
        btCanal.setText(text2);
    }

    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface OnItemClickListener {
        void applyListener();

        void cancalListener();
    }
}
