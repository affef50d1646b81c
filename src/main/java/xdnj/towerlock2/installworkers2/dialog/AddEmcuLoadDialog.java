/*
 * Collects the details of one load device for an EMCU, identified by the uuid given to show, and
 * posts them to the server. All widgets and choices live in static fields, so one dialog works at
 * a time, and show resets the chosen type and model before building a new one. show starts loading
 * the type list at once; once it arrives, tapping the type field opens a picker, and picking a
 * type clears the model. Tapping the model field then fetches that type's models into a second
 * picker, and the OK button validates the form, submits it, and on success calls the caller's
 * onRefresh and closes.
 */
package xdnj.towerlock2.installworkers2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.energyconservation.api.EnergyApi;
import xdnj.towerlock2.activity.energyconservation.bean.DeviceModelBean;
import xdnj.towerlock2.activity.energyconservation.bean.DeviceTypeBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddEmcuLoadDialog extends Dialog {
    private static AddEmcuLoadDialog dialog=null;
    private static Button bnt_addload_ok;
    private static Button bt_cancel;
    private static TextView tv_emdtuid;
    private static TextView tv_portnumber;
    private static TextView text_equipment_type;
    private static TextView text_equipment_xh;
    private static EditText ed_devicevoltage;
    private static EditText ed_devicepower;
    /**
     * 0 means nothing has been chosen yet. show resets these, so a type or model picked in an
     * earlier dialog does not carry over.
     */
    private static int nowtypeid=0;
    private static int nowmoldeid=0;
    /**
     * Sent unchanged as the argument right after the model id in every add request.
     */
    static String num="1";
    private static EditText devicename;
    private static Activity activity;
    /**
     * Model names for the picker, rebuilt by each model fetch in the same order as
     * deviceModelBean's modellist.
     */
    static List<String> modles=new ArrayList<>();
    static DeviceTypeBean deviceTypeBean;
    static DeviceModelBean deviceModelBean;
    static OnClickListner onClickListner1;
    /**
     * Holds type names, not ids, in the same order as deviceTypeBean's typelist, so picker index i
     * maps to getTypelist().get(i).
     */
    static List<String> typeids=new ArrayList<>();
    /**
     * The EMCU uuid passed to show, sent with the add request to tie the load device to it.
     */
    static String ecno="";

    String committypeid="";
    String commitmoldeid="";
    String isadd="";
    String loaduuid="";
    String ECuuid="";

    String power="";
    String voltage="";


    public AddEmcuLoadDialog(Context context) {
        super(context);
    }

    public AddEmcuLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * getTypeData starts after the dialog is shown, and the type field gets no tap handler until
     * that request succeeds. onClickListner is kept in a static field for add to call onRefresh
     * on.
     */
    public static AddEmcuLoadDialog show(Activity mactivity, String emcuUuid, OnClickListner onClickListner){
        activity = mactivity;
        ecno=emcuUuid;
        nowtypeid=0;
        nowmoldeid=0;
        onClickListner1=onClickListner;
        dialog=new AddEmcuLoadDialog(activity, R.style.Custom_Progress);
        dialog.setContentView(R.layout.dialog_emcu_load_devices);
        text_equipment_xh=  dialog.findViewById(R.id.text_equipment_xh);
        text_equipment_type=  dialog.findViewById(R.id.text_equipment_type);
        bnt_addload_ok=  dialog.findViewById(R.id.bnt_addload_ok);
        tv_portnumber=  dialog.findViewById(R.id.tv_portnumber);
        devicename=  dialog.findViewById(R.id.ed_devicenameener);
        tv_emdtuid=  dialog.findViewById(R.id.tv_emdtuid);
        ed_devicevoltage=  dialog.findViewById(R.id.ed_devicevoltage);
        ed_devicepower=  dialog.findViewById(R.id.ed_devicepower);
        bt_cancel=  dialog.findViewById(R.id.bnt_addload_cancel);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp =  dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {
            dialog.show();
        }
        getTypeData();

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dimiss();
            }
        });
        text_equipment_xh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A model list is fetched only after a type has been picked; nowtypeid stays 0
                // until then. The id is sent to the server as a string, for example 5 becomes "5".
                if (nowtypeid==0){
                    ToastUtils.show(activity, activity.getString(R.string.select_device_type));
                }else {
                    getModelDatabyTypeid(nowtypeid + "");
                }
            }
        });
        bnt_addload_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open when validation or the request fails; only a successful
                // add closes it.
                add(this);
            }
        });

        return dialog;
    }
    public static void dimiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 设备类型
     */
    private static void getTypeData() {
        // Fetches the load device types for the stored account, with the shared loading spinner
        // shown while the request runs.
        EnergyApi.getLoadDeviceType(SharePrefrenceUtils.getInstance().getAccount()
                , new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(activity, "");
                    }
                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }
                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        LogUtils.e("节能设备类型++++++++++++"+data);
                        try {
                            deviceTypeBean = new Gson().fromJson(data, DeviceTypeBean.class);
                            // Clearing before refilling keeps the name list from growing when the
                            // type list is loaded again.
                            typeids.clear();
                            for (int i=0;i<deviceTypeBean.getTypelist().size();i++){
                                typeids.add(deviceTypeBean.getTypelist().get(i).getTypename());
                            }
                            // The type field gets its handler only here. Before the list arrives,
                            // or when parsing throws first, tapping it does nothing in this code.
                            text_equipment_type.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    showDialogshow(new SelectDialog.SelectDialogListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Shows the model field again in case an earlier empty
                                            // model list hid it.
                                            text_equipment_xh.setVisibility(View.VISIBLE);
                                            if (deviceTypeBean == null) {
                                                ToastUtils.show(activity, activity.getString(R.string.no_data));
                                            } else {
                                                text_equipment_xh.setText("");
                                                // Dropping the model along with the type keeps a
                                                // model id that belongs to another type from being
                                                // submitted.
                                                nowmoldeid=0;
                                                text_equipment_xh.setText("");
                                                text_equipment_type.setText(deviceTypeBean.getTypelist().get(i).getTypename());
                                                nowtypeid=deviceTypeBean.getTypelist().get(i).getTypeid();
                                            }
                                        }
                                    }, typeids);
                                }
                            });
                        }catch (Exception e){
                            ToastUtils.show(activity,activity.getString(R.string.please_try_again_later));
                        }
                    }
                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }
    /**
     * The picker is shown only while the activity is not finishing, and the dialog object is
     * returned either way.
     */
    private static SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
    private static void add(final View.OnClickListener dialog) {
        // The model is not required, so nowmoldeid 0 is sent when none was picked. The checks
        // compare with an empty string without trimming, so a field holding only a space counts as
        // filled.
        if (nowtypeid==0||devicename.getText().toString().equals("")||ed_devicepower.getText().toString().equals("")||ed_devicevoltage.getText().toString().equals("")){
            ToastUtils.show(activity,activity.getString(R.string.Please_improve_the_data));
        }else {
            InstallWoker2Api.addEmcuLoadDeviceInfo(SharePrefrenceUtils.getInstance().getAccount(),SharePrefrenceUtils.getInstance().getInstallationCompanyid()
                    , nowtypeid, nowmoldeid, num, ecno, devicename.getText().toString(), ed_devicepower.getText().toString(),
                    ed_devicevoltage.getText().toString(),
                    new BaseCallback() {

                        @Override
                        public void onRequestBefore() {
                            LoadingDialog.show(activity, "");
                        }
                        @Override
                        public void onFailure(Request request, Exception e) {
                            LoadingDialog.dimiss();
                        }
                        @Override
                        public void onSuccess(Response response, String data) {
                            LoadingDialog.dimiss();
                            LogUtils.e(""+data);
                            // Gson reads the body into a generic Map, so only a resultCode that is
                            // the JSON string "1" counts as success. A JSON number would come back
                            // as a Double, such as 1.0, and take the failure branch.
                            Map<String, Object> json = new Gson().fromJson(data, Map.class);
                            Object resultcode=json.get("resultCode");
                            if ("1".equals(resultcode)) {
                                ToastUtils.show(activity, activity.getString(R.string.add_success));
                                // Runs the callback from show before closing, so the caller
                                // reloads while this dialog is still on screen.
                                onClickListner1.onRefresh();
                                dimiss();
                            } else {
                                ToastUtils.show(activity, activity.getString(R.string.add_failure));

                            }
                        }
                        @Override
                        public void onError(Response response, String errorMsg) {
                            LoadingDialog.dimiss();
                        }
                    });
        }

    }
    /**
     * The parameter is the type id as text. The spinner stays up through parsing and showing the
     * picker.
     */
    private static void getModelDatabyTypeid(String typeids) {
        EnergyApi.getLoadDeviceModel(SharePrefrenceUtils.getInstance().getAccount()
                , typeids
                , new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(activity, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LogUtils.e("设备型号数据++++++++"+data);
                        try {
                            deviceModelBean = new Gson().fromJson(data, DeviceModelBean.class);
                            modles.clear();
                            for (int i=0;i<deviceModelBean.getModellist().size();i++){
                                modles.add(deviceModelBean.getModellist().get(i).getModelname());
                            }
                        }catch (Exception e){
                            // On a parse error the spinner is closed here, and the method returns
                            // before any picker opens.
                            LoadingDialog.dimiss();
                            ToastUtils.show(activity,activity.getString(R.string.please_try_again_later));
                            return;
                        }
                        // An empty list hides the model field but still opens the picker, with no
                        // rows.
                        if (modles.size()==0){
                            ToastUtils.show(activity,activity.getString(R.string.No_model_under_this_type));
                            text_equipment_xh.setVisibility(View.GONE);
                        }
                        showDialogshow(new SelectDialog.SelectDialogListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // Index i indexes the same modellist that filled modles, so the
                                // shown name and the stored id stay paired.
                                nowmoldeid=deviceModelBean.getModellist().get(i).getModelid();
                                text_equipment_xh.setText(deviceModelBean.getModellist().get(i).getModelname());

                            }
                        }, modles);
                        // On this path the spinner closes only after the picker has been shown.
                        LoadingDialog.dimiss();

                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }

    /**
     * Implemented by the caller of show, and called once after the server accepts a new load
     * device.
     */
    public interface OnClickListner{

        void onRefresh();
    }
}
