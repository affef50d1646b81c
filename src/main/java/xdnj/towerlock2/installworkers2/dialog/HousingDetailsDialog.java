/*
 * Builds and shows a details dialog for one base-station record. It fills fixed text views from a
 * HousingListBean.DataBean.CommunityInfoListBean and maps the coded fields (cell type, site base
 * type, life status) to display labels. show() creates the dialog, sets its dimming and cancel
 * rules, shows it, then looks up the views and binds the data. The instance is kept in a static
 * field, which dimiss() and the dialog's own dismiss listener both clear. Only one reference is
 * held, so each later show() call replaces the dialog that dimiss() can close.
 */
package xdnj.towerlock2.installworkers2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import xdnj.towerlock2.R;
import xdnj.towerlock2.installworkers2.network.HousingListBean;

/*
 * 描述：基站详情
 */
public class HousingDetailsDialog extends Dialog {
    /**
     * Most recent dialog created by show(), or null once it has been dismissed through dimiss() or
     * its own dismiss listener. Because it is static, it keeps the dialog, and with it the
     * Activity the dialog was built on, reachable until it is cleared.
     */
    private static HousingDetailsDialog dialog;

    public HousingDetailsDialog(Context context) {
        super(context);
    }

    public HousingDetailsDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Returns the shown dialog so callers may keep it, but dimiss() acts only on the static
     * reference, not on whatever the caller holds.
     */
    public static HousingDetailsDialog show(Activity context, HousingListBean.DataBean.CommunityInfoListBean data) {
        // A new dialog is created on every call; an earlier one stays open and its reference is
        // overwritten here.
        dialog = new HousingDetailsDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_housing_details);
        // The back key may close the dialog but a tap outside it may not, so the usual way out is
        // the iv_off icon.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Identity check: if an older dialog is dismissed after a newer show() has
                // replaced the field, the newer reference is kept instead of being cleared.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
        // Gravity and dimAmount are written onto the window's attribute object, then pushed back
        // with setAttributes so the window applies both.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The background behind the dialog is dimmed to half strength on the 0 to 1 scale.
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {
            dialog.show();
        }
        // Views are looked up on the dialog after setContentView, so every id must exist in
        // dialog_housing_details, or the lookup returns null and the setText calls below fail.
        ImageView ivOff = dialog.findViewById(R.id.iv_off);
        TextView tvId = dialog.findViewById(R.id.tv_id);
        TextView tvNo = dialog.findViewById(R.id.tv_no);
        TextView tvName = dialog.findViewById(R.id.tv_name);
        TextView tvProvince = dialog.findViewById(R.id.tv_province);
        TextView tvCity = dialog.findViewById(R.id.tv_city);
        TextView tvCounty = dialog.findViewById(R.id.tv_county);
        TextView tvBaseType = dialog.findViewById(R.id.tv_base_type);
        TextView tvBaseName = dialog.findViewById(R.id.tv_base_name);
        TextView tvLng = dialog.findViewById(R.id.tv_lng);
        TextView tvLat = dialog.findViewById(R.id.tv_lat);
        TextView tvAngle = dialog.findViewById(R.id.tv_angle);
        TextView tvLiveStatus = dialog.findViewById(R.id.tv_live_status);
        TextView tvBbu = dialog.findViewById(R.id.tv_bbu);
        TextView tvnr = dialog.findViewById(R.id.tv_nr);

        tvId.setText(data.getCellid());
        // Cell type "1" shows 4G, "2" shows 5G, and any other value shows the fallback label.
        if (data.getCelltype().equals("1")) {
            tvNo.setText("4G");
        } else if (data.getCelltype().equals("2")) {
            tvNo.setText("5G");
        } else {
            tvNo.setText("未知");
        }
        tvName.setText(data.getCellname());
        tvProvince.setText(data.getState());
        tvCity.setText(data.getCity());
        tvCounty.setText(data.getDistrict());
        // Putting the literal first means a null site base type falls through to the fallback
        // label instead of throwing.
        if ("1".equals(data.getSitebasetype())) {
            tvBaseType.setText("宏站");
        } else if ("2".equals(data.getSitebasetype())) {
            tvBaseType.setText("室分");
        } else {
            tvBaseType.setText("未知");
        }
        tvBaseName.setText(data.getSite());
        tvLng.setText(data.getLongitude());
        tvLat.setText(data.getLatitude());
        tvAngle.setText(data.getAoa());
        //1在网2工程3临时退网4预退网5-工程6-现网
        if (data.getLifestatus() != null) {
            // This runs only when a life status is present, so a null status leaves tv_live_status
            // with the layout's own text. Codes 5 and 6 get labels carrying their own numeric
            // prefixes, and a code outside 1 to 6, such as "7", gets the fallback label.
            String life;
            switch (data.getLifestatus()) {
                case "1":
                    life = "在网";
                    break;
                case "2":
                    life = "工程";
                    break;
                case "3":
                    life = "临时退网";
                    break;
                case "4":
                    life = "预退网";
                    break;
                case "5":
                    life = "2-工程";
                    break;
                case "6":
                    life = "1-现网";
                    break;
                default:
                    life = "未知";
                    break;
            }
            tvLiveStatus.setText(life);
        }

        // A null value shows as an empty field rather than the text "null"; any other value goes
        // through String.valueOf.
        tvBbu.setText(data.getBbu() == null ? "":String.valueOf(data.getBbu()));
        tvnr.setText(data.getNrcellid() == null ? "":String.valueOf(data.getNrcellid()));
        // The close icon calls dimiss() so that the static reference is cleared together with the
        // window.
        ivOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        return dialog;
    }


    /**
     * Closes the dialog in the static field only while it is showing; with a null or already
     * hidden dialog this does nothing. dismiss() also fires the listener set in show(), and
     * setting null here as well keeps the field empty even without that listener.
     */
    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
