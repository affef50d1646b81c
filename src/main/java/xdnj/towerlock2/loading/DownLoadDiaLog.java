/*
 * Shows one modal download progress dialog and lets other code drive it through static methods
 * without holding a reference. show() builds the dialog and caches it and its views in static
 * fields, setInterpolator() advances the bar and label, and dimiss() closes it. Only the latest
 * shown dialog is tracked, and updates made while none is showing are ignored.
 */
package xdnj.towerlock2.loading;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import xdnj.towerlock2.R;

/**
 * 描述 ：下载弹窗
 */

public class DownLoadDiaLog extends Dialog {

    private static DownLoadDiaLog dialog;

    private static SeekBar seekBar;
    private static TextView textView;
    private static TextView tips;
    private static TextView tvInterpolator;

    public DownLoadDiaLog(@NonNull Context context) {
        super(context);
    }

    public DownLoadDiaLog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the cache only when this instance is still the cached one, so an older dialog
        // stopping after a newer show() leaves the newer one intact.
        if (dialog == this) {
            dialog = null;
            seekBar = null;
            textView = null;
            tips = null;
            tvInterpolator = null;
        }
    }

    public static DownLoadDiaLog show(Context context, int maxProgress) {
        dialog = new DownLoadDiaLog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.download_dialog_layout);
        seekBar = (SeekBar) dialog.findViewById(R.id.seek_bar);
        tips = (TextView) dialog.findViewById(R.id.tips);
        tvInterpolator = (TextView) dialog.findViewById(R.id.interpolator);
        seekBar.setMax(maxProgress);
        // Disabled so the user cannot drag the bar; only setInterpolator moves it.
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setSelected(false);
        seekBar.setFocusable(false);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.3f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        return dialog;
    }

    public static void setInterpolator(int i, int totalProgress) {
        if (dialog != null && dialog.isShowing()) {
            // i is a step, not a position: with show(ctx, 100), setInterpolator(5, 40) moves the
            // bar 5 further while the label reads 40%.
            seekBar.incrementProgressBy(i);
            tvInterpolator.setText(totalProgress+"%");
        }
    }



    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
