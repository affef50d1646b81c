/*
 * Shows a modal form that adds a controlled device under the unit named by sacuuid, with up to
 * three photos, a channel choice and three sequence numbers derived from the server. show() resets
 * the shared static state, inflates the layout, wires the listeners and at once requests the
 * current maximum sequence, which the three get buttons turn into consecutive numbers. The OK
 * handler validates the form and calls add(); a "0" result from add() leads to uploadPicture(),
 * which sends all photos as one field and, on a "0" result, closes the dialog and notifies the
 * listener. Every field is static, so a later show() replaces the state of an earlier one, and
 * addPic() and dimiss() act on the dialog that show() created last. Photos reach the list only
 * through addPic(), because item clicks in the grid go to the caller's listener.
 */
package xdnj.towerlock2.installworkers2.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.network.GetSpcSensorMaxSeq;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddSpcLoadDialog extends Dialog {
    //全局Content
    private static Activity context;
    private static AddSpcLoadDialog dialog;
    //照相参数
    private static RecyclerView recyclerView;
    private static ImagePickerAdapter adapter;
    private static ArrayList<ImageItem> selImageList; //当前选择的图片
    private static int maxImgCount = 3;               //允许选择图片最大数
    private static TextView btn_ok, btn_cancel;
    private static EditText etDeviceNum, etDeviceType;
    private static TextView etInNum, etOutNum, ceNum;
    private static ImageView get1, get2, get3;

    /**
     * Sequence numbers already assigned to the three number fields; -1 means the matching get
     * button has not been pressed since show().
     */
    private static int no1 = -1;
    private static int no2 = -1;
    private static int no3 = -1;
    /**
     * Maximum sequence reported by the server; stays -1 until that response arrives or when the
     * request fails, which blocks the get buttons.
     */
    private static int no = -1;

    private static RelativeLayout rlSelectDoNum;
    private static TextView tvDoNum;
    /**
     * One-based channel picked in the chooser; 0 means none picked.
     */
    private static int donum = 0;
    /**
     * Channel labels "1" to maxDonum, rebuilt on every show(); the chooser position maps back to a
     * channel by adding one.
     */
    private static List<String> doNums = new ArrayList<>();
    private static String terminaluuid;
    private static OnAddSucessListener onAddSucessListener;

    public AddSpcLoadDialog(Context context) {
        super(context);
    }

    public AddSpcLoadDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Must run on the UI thread with a live activity, since it builds and shows the dialog at
     * once; the caller keeps the returned instance only as a handle, as the static fields drive
     * everything else.
     */
    public static AddSpcLoadDialog show(final Activity activity, final String sacuuid,
                                        final String dtuUuid, int maxDonum, ImagePickerAdapter.OnRecyclerViewItemClickListener onItemClickListener,
                                        OnAddSucessListener onAddSucessListener1) {
        // Clears what an earlier show() left behind, so old numbers and channel labels do not
        // carry over into this form.
        doNums.clear();
        no1 = -1;
        no2 = -1;
        no3 = -1;
        no = -1;
        // For maxDonum 4 this yields the labels "1", "2", "3", "4"; for 0 or less the list stays
        // empty and the chooser shows nothing.
        for (int i = 0; i < maxDonum; i++) {
            doNums.add(String.valueOf(i + 1));
        }
        terminaluuid = dtuUuid;
        context = activity;
        onAddSucessListener = onAddSucessListener1;
        dialog = new AddSpcLoadDialog(context, R.style.Custom_Progress);
        //引用自定义对话框整体布局
        dialog.setContentView(R.layout.dialog_spc_add_load_select_pic_dialog);
        //设置图片列表
        selImageList = new ArrayList<>();
        // The adapter and the three-column grid share maxImgCount, so the limit of three photos
        // also sets one row of three cells.
        adapter = new ImagePickerAdapter(context, selImageList, maxImgCount);
        adapter.setOnItemClickListener(onItemClickListener);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_image);
        recyclerView.setLayoutManager(new GridLayoutManager(context, maxImgCount));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        //设置对话框属性
        btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        etDeviceNum = (EditText) dialog.findViewById(R.id.tx_device_id);
        etDeviceType = (EditText) dialog.findViewById(R.id.tx_device_type);
        etInNum = (TextView) dialog.findViewById(R.id.tx_in_num);
        etOutNum = (TextView) dialog.findViewById(R.id.tx_out_num);
        ceNum = (TextView) dialog.findViewById(R.id.tx_ce_num);
        get1 = (ImageView) dialog.findViewById(R.id.iv_get1);
        get2 = (ImageView) dialog.findViewById(R.id.iv_get2);
        get3 = (ImageView) dialog.findViewById(R.id.iv_get3);

        rlSelectDoNum = (RelativeLayout) dialog.findViewById(R.id.rl_select_do_num);
        tvDoNum = (TextView) dialog.findViewById(R.id.tv_do_num);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);
        if (dialog != null) {
            dialog.show();
        }

        // The request is asynchronous, so the get buttons can be pressed before it returns; in
        // that window no is still -1 and they only show a toast.
        getSpcSensorMaxSeq();


        //选择通道
        rlSelectDoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        tvDoNum.setText(doNums.get(position));
                        // Position 0 is the label "1", so donum is 1.
                        donum = position + 1;
                    }
                }, doNums);
            }
        });
        //按钮事件处理
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Input number is maximum plus one; with no at 200 the field shows 201, and pressing again
        // leaves it unchanged because no1 is no longer -1.
        get1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (no == -1) {
                    ToastUtils.show(activity, context.getString(R.string.get_no_failed));
                    return;
                }
                if (no1 == -1) {
                    no1 = no + 1;
                    etInNum.setText(String.valueOf(no1));
                }
            }
        });
        // Output number is maximum plus two, so with no at 200 it shows 202.
        get2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (no == -1) {
                    ToastUtils.show(activity, context.getString(R.string.get_no_failed));
                    return;
                }
                if (no2 == -1) {
                    no2 = no + 2;
                    etOutNum.setText(String.valueOf(no2));
                }
            }
        });
        // The third number is maximum plus three, so with no at 200 it shows 203.
        get3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (no == -1) {
                    ToastUtils.show(activity, context.getString(R.string.get_no_failed));
                    return;
                }
                if (no3 == -1) {
                    no3 = no + 3;
                    ceNum.setText(String.valueOf(no3));
                }
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: device number present, at least one photo, then input and
                // output numbers not equal; only when all pass is add() called.
                if (etDeviceNum.getText() != null && !"".equals(etDeviceNum.getText().toString())) {

                    if (selImageList.size() == 0) {
                        ToastUtils.show(context, context.getString(R.string.please_select_image));
                    } else {
                        // Two empty fields are equal but allowed, since the check only applies
                        // when the input number is filled in; "201" in both fields is rejected.
                        if (!"".equals(etInNum.getText().toString()) && etInNum.getText().toString()
                                .equals(etOutNum.getText().toString())) {
                            ToastUtils.show(context, context.getString(R.string.sac_sensor_cannot_same));
                        } else {
                            // Empty number fields are sent as null rather than as empty strings.
                            String in = null;
                            String out = null;
                            String ce = null;
                            try {
                                if (!"".equals(etInNum.getText().toString().trim())) {
                                    in = etInNum.getText().toString().trim();
                                }
                                if (!"".equals(etOutNum.getText().toString().trim())) {
                                    out = etOutNum.getText().toString().trim();
                                }
                                if (!"".equals(ceNum.getText().toString().trim())) {
                                    ce = ceNum.getText().toString().trim();
                                }
                                // The device type is always sent as 1, and donum may still be 0 if
                                // no channel was picked.
                                add(context, sacuuid, etDeviceNum.getText().toString(), 1, donum,
                                        in, out, ce);
                            } catch (Exception e) {
                                ToastUtils.show(activity, context.getString(R.string.enter_error));
                            }

                        }

                    }
                } else {
                    ToastUtils.show(context, context.getString(R.string.plaese_enter_no));
                }
            }
        });
        return dialog;
    }

    /**
     * When the activity is finishing, the chooser is built but not shown, and the caller gets it
     * back all the same.
     */
    private static SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(context, R.style.transparentFrameWindowStyle, listener, names);
        if (!context.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Clears the static reference only when the dialog is showing, so a dialog that is already
     * hidden stays referenced.
     */
    public static void dimiss() {
        if (dialog == null) {

        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    /**
     * Appends to the same list the adapter was built on and passes it back so the grid redraws;
     * these are the photos uploadPicture() later sends.
     */
    public static void addPic(ArrayList<ImageItem> images) {
        selImageList.addAll(images);
        adapter.setImages(selImageList);
    }

    /**
     * Asks for the maximum sequence of kind "2" for the terminal passed to show(); failures and
     * errors are ignored, leaving no at -1.
     */
    private static void getSpcSensorMaxSeq() {
        InstallWoker2Api.getSpcSensorMaxSeq(terminaluuid, "2", new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                Gson gson = new Gson();
                GetSpcSensorMaxSeq getSpcSensorMaxSeq = gson.fromJson(data, GetSpcSensorMaxSeq.class);
                if ("0".equals(getSpcSensorMaxSeq.getResultCode())) {
                    // A maximum of -1 is replaced by the fixed base 191, so the get buttons then
                    // give 192, 193 and 194.
                    if (getSpcSensorMaxSeq.getData().getMaxSeq() == -1) {
                        no = 191;
                    } else {
                        no = getSpcSensorMaxSeq.getData().getMaxSeq();
                    }

                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

    //添加受控设备
    private static void add(final Context context, String spcUUID, String contNo, int contType,
                            int contChannelId, String inWindSeq, String outWindSeq,
                            String sideWindSeq) {
        // The logged-in account from shared preferences is sent with the request as the operator.
        SharePrefrenceUtils sharePrefrenceUtils = SharePrefrenceUtils.getInstance();
        String account = sharePrefrenceUtils.getAccount();
        InstallWoker2Api.addSpcControlled(account, spcUUID, contNo, contType, contChannelId,
                inWindSeq, outWindSeq, sideWindSeq, "5", new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        LoadingDialog.show(context, "");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        Gson gson = new Gson();
                        Map<String, String> map = gson.fromJson(data, Map.class);
                        // The reply is read as a generic map; "0" passes the new contUUID on to
                        // the photo upload, "1" and "2" have their own messages, and any other
                        // code gets the generic failure toast.
                        if ("0".equals(map.get("resultCode"))) {
                            //添加成功，上传图片
                            uploadPicture(context, map.get("contUUID"), contNo);
                        } else if ("1".equals(map.get("resultCode"))) {
                            ToastUtils.show(context, context.getString(R.string.device_no_exited));

                        } else if ("2".equals(map.get("resultCode"))) {
                            ToastUtils.show(context, context.getString(R.string.sensor_no_exited));
                        } else {
                            ToastUtils.show(context, context.getString(R.string.add_failure));

                        }


                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
    }

    /**
     * Relies on the OK check that at least one photo is selected; with none, allImage would stay
     * null and the form builder below would get no image value.
     */
    private static void uploadPicture(final Context context, String contUuid, String contNo) {
        String path = "/spc/addControlledImage";
        String allImage = null;
        // Each photo is reduced through ImageFactory with 360 and 600 and then Base64 encoded;
        // three photos a, b and c become "a@b@c".
        for (int i = 0; i < selImageList.size(); i++) {
            String repairPic = selImageList.get(i).path;

            Bitmap bitmap = new ImageFactory().ratio(repairPic, 360, 600);

            String imageBase64 = Base64.bitmapToBase64(bitmap);
            if (i == 0) {
                allImage = imageBase64;
            } else {
                allImage = allImage + '@' + imageBase64;
            }

        }

        // A separate client with 60-second connect, read and write timeouts, because the body can
        // hold several encoded images.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .build();

        LogUtils.e("imageBase64------->" + allImage);
        LogUtils.e("contUuid------->" + contUuid);
        LogUtils.e("contNo------->" + contNo);
        RequestBody body = new FormBody.Builder()
                .add("contUUID", contUuid)
                .add("contNo", contNo)
                .add("image", allImage)
                .add("loginUserAccount", SharePrefrenceUtils.getInstance().getAccount())
                .build();
        // The upload goes to the base URL kept in shared preferences plus the fixed path.
        Request request = new Request.Builder()
                .url(SharePrefrenceUtils.getInstance().getUrl() + path)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own worker thread, not on the UI thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("失败");
                ToastUtils.show(context, context.getString(R.string.upload_img_failed));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String data = response.body().string();
                LogUtils.e(data);
                Gson gson = new Gson();
                ResultCodeBean bean = null;
                // A body that is not valid JSON leaves bean null, which the check below treats as
                // a failed upload.
                try {
                    bean = gson.fromJson(data, ResultCodeBean.class);
                } catch (JsonSyntaxException e) {
                    LogUtils.e("失败");
                }
                // HTTP failure, an unreadable body and a result code other than "0" all end with
                // the same toast, and the dialog stays open.
                if (!response.isSuccessful() || bean == null || !"0".equals(bean.getResultCode())) {
                    ToastUtils.show(context, context.getString(R.string.upload_img_failed));
                    return;
                }
                //关闭该对话框并通知添加完成
                dimiss();
                // The dialog closes and the listener fires only when the server reports success.
                onAddSucessListener.onAddSuccess();

            }
        });


    }

    /**
     * Implemented by the caller of show() and called once the device and its photos have both been
     * accepted.
     */
    public interface OnAddSucessListener {
        public void onAddSuccess();
    }
}
