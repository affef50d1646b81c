/*
 * Static single-instance progress dialog with a bar, a message label and a tips label, updated
 * through static setters and closed with dimiss(). Each setter checks that the cached dialog is
 * showing, so calls before show() or after dismissal do nothing.
 */
package xdnj.towerlock2.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import xdnj.towerlock2.R;

public class ProgressBarDiaLog extends Dialog {

    private static ProgressBarDiaLog dialog;

    private static SeekBar seekBar;
    private static TextView textView;
    private static TextView tips;

    public ProgressBarDiaLog(Context context) {
        super(context);
    }

    public ProgressBarDiaLog(Context context, int theme) {
        super(context, theme);
    }

    public static ProgressBarDiaLog show(Context context, int maxProgress) {
        dialog = new ProgressBarDiaLog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_bar_layout);
        textView = (TextView) dialog.findViewById(R.id.tx_p);
        seekBar = (SeekBar) dialog.findViewById(R.id.seekbar);
        tips  = (TextView) dialog.findViewById(R.id.tips);
        seekBar.setMax(maxProgress);
        // Neither the back key nor an outside touch closes it, so the dialog stays up until
        // dismissed in code, for example by dimiss().
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static void setText(String string) {
        if (dialog != null && dialog.isShowing()) {
            textView.setText(string);
        }
    }

    public static void setTips(String string) {
        if (dialog != null && dialog.isShowing()) {
            tips.setText(string);
        }
    }

    /**
     * Adds i to the current progress; the bar stops at the maxProgress given to show().
     */
    public static void setInterpolator(int i) {
        if (dialog != null && dialog.isShowing()) {
            seekBar.incrementProgressBy(i);
        }
    }


    public static void dimiss() {
        // Resetting dialog makes later setter calls no-ops until the next show().
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
