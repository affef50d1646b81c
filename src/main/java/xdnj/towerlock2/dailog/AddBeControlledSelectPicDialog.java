/*
 * Shows a dialog for adding a controlled device, with a two-column image grid and fields for
 * device number, in-sensor number and out-sensor number. The dialog and its views live in static
 * fields, so only one instance is active at a time. Each call to show replaces that instance. The
 * caller feeds picked images in through addPic. OK validates the input and calls add, which
 * registers the device. When the server returns resultCode "0", uploadPicture posts the images.
 * Once the upload succeeds, the dialog closes and OnAddSucessListener is notified.
 */
package xdnj.towerlock2.dailog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.adapter.ImagePickerAdapter;
import xdnj.towerlock2.bean.ResultCodeBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class AddBeControlledSelectPicDialog extends Dialog {
    /**
     * Each call to show overwrites these statics, so dimiss and addPic always act on the latest
     * dialog.
     */
    private static AddBeControlledSelectPicDialog dialog;
    private static EditText etInNum;
    private static EditText etOutNum;
    private static EditText etDeviceNum;
    private static EditText etDeviceType;
    private static OnAddSucessListener onAddSucessListener;
    private static TextView btn_ok;
    private static TextView btn_cancel;
    private static RecyclerView recyclerView;
    private static ImagePickerAdapter adapter;
    /**
     * Passed to ImagePickerAdapter as the image limit for the grid.
     */
    private static int maxImgCount = 2;
    /**
     * Created fresh by each show, filled by addPic and read by the OK validation and
     * uploadPicture.
     */
    private static ArrayList<ImageItem> selImageList; //当前选择的所有图片

    public AddBeControlledSelectPicDialog(Context context) {
        super(context);
    }

    public AddBeControlledSelectPicDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * listener handles clicks on grid items. listener1 is called only after both the add request
     * and the image upload succeed. donum is sent as contChannelId and sacuuid identifies the
     * target.
     */
    public static AddBeControlledSelectPicDialog show(Context context, String donum, String sacuuid, ImagePickerAdapter.OnRecyclerViewItemClickListener listener, OnAddSucessListener listener1) {
        onAddSucessListener = listener1;
        dialog = new AddBeControlledSelectPicDialog(context, R.style.Custom_Progress);
        dialog.setContentView(R.layout.layout_add_be_controlled_select_pic_dialog);
        // A new list on every show keeps images from an earlier dialog out of this upload.
        selImageList = new ArrayList<>();
        adapter = new ImagePickerAdapter(context, selImageList, maxImgCount);
        adapter.setOnItemClickListener(listener);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_image);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        etDeviceNum = (EditText) dialog.findViewById(R.id.tx_device_id);
        etDeviceType = (EditText) dialog.findViewById(R.id.tx_device_type);
        etInNum = (EditText) dialog.findViewById(R.id.tx_in_num);
        etOutNum = (EditText) dialog.findViewById(R.id.tx_out_num);
        dialog.setCancelable(true);
        // The back key cancels the dialog, but a touch outside it does not.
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
                dialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure. An empty device number
                // and an empty image list both show the same prompt.
                if (etDeviceNum.getText() == null || "".equals(etDeviceNum.getText().toString())){
                    ToastUtils.show(context, context.getString(R.string.plaese_enter_no));
                    return;
                }
                if (selImageList.size()==0){
                    ToastUtils.show(context, context.getString(R.string.plaese_enter_no));
                    return;
                }

                // The in and out numbers must differ only when the in number is filled. For
                // example, in "3" and out "3" is rejected, while both empty passes.
                if (!"".equals(etInNum.getText().toString())&&etInNum.getText().toString().equals(etOutNum.getText().toString())){
                    ToastUtils.show(context, context.getString(R.string.sac_sensor_cannot_same));
                    return;
                }
                // Accepted range is 2 to 16 inclusive: "16" passes, while "17" and "1" are
                // rejected. An empty field skips the range check.
                if (!"".equals(etInNum.getText().toString())&&(Integer.parseInt(etInNum.getText().toString())>16||Integer.parseInt(etInNum.getText().toString())<2)){
                    ToastUtils.show(context, context.getString(R.string.sac_sensor_scope));
                    return;
                }
                if (!"".equals(etOutNum.getText().toString())&&(Integer.parseInt(etOutNum.getText().toString())>16||Integer.parseInt(etOutNum.getText().toString())<2)){
                    ToastUtils.show(context, context.getString(R.string.sac_sensor_scope));
                    return;
                }

                // The device type is always sent as "1", and the text of etDeviceType is not used.
                add(context, sacuuid, etDeviceNum.getText().toString(), "1", donum, etInNum.getText().toString(), etOutNum.getText().toString());
            }
        });
        return dialog;
    }


    public static void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // The static reference is cleared only when the dialog was still showing.
            dialog = null;
        }
    }

    /**
     * show must run first, because it creates both selImageList and adapter. New images are
     * appended to the current list, and the whole list is handed back to the adapter.
     */
    public static void addPic(ArrayList<ImageItem> images) {
        selImageList.addAll(images);
        adapter.setImages(selImageList);
    }

    public interface OnAddSucessListener {
        void onAddSuccess();
    }

    /**
     * Shows a loading dialog while the request runs. Failure and error only close it without a
     * toast, and onSuccess branches on resultCode.
     */
    private static void add(final Context context, String sacuuid, String contNo, String contType, String contChannelId, String inWindSeq, String outWindSeq) {
        InstallWokerApi.addControlled(sacuuid, contNo, contType, contChannelId, inWindSeq, outWindSeq, new BaseCallback() {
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
                // Values are compared as strings, so resultCode must arrive as a JSON string. A
                // numeric 0 would parse as a Double and fall through to the failed toast.
                Map<String, String> map = new Gson().fromJson(data, Map.class);
                if ("0".equals(map.get("resultCode"))) {
                    // The contUuid returned by the server links the uploaded images to the newly
                    // added device.
                    uploadPicture(context, map.get("contUuid"), contNo);
                } else if ("1".equals(map.get("resultCode"))) {
                    ToastUtils.show(context, context.getString(R.string.sensor_no_exited));
                } else if ("2".equals(map.get("resultCode"))) {
                    ToastUtils.show(context, context.getString(R.string.device_no_exited));
                } else {
                    ToastUtils.show(context, context.getString(R.string.failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
            }
        });
    }

    private static void uploadPicture(final Context context, String contUuid, String contNo) {
        // The loading dialog is shown again because add's onSuccess has already closed it.
        LoadingDialog.show(context, "");
        String apiPath = "/sac/addControlledImage";
        String allImage = null;
        // Each image is scaled by ImageFactory.ratio with 360 and 600, then Base64-encoded, and
        // the results are joined with "@". For example, two images A and B give "A@B". The OK
        // check guarantees at least one image, so allImage is not left null here.
        for (int i = 0; i < selImageList.size(); i++) {
            String repairPic = selImageList.get(i).path;
            ImageFactory imageFactory = new ImageFactory();                //构造imagefactory对象
            Bitmap bitmap = imageFactory.ratio(repairPic, 360f, 600f);//压缩图片
            String imageBase64 = Base64.bitmapToBase64(bitmap);
            if (i == 0) {
                allImage = imageBase64;
            } else {
                allImage = allImage + "@" + imageBase64;
            }
        }
        // This upload builds its own client with 60-second connect, read and write timeouts
        // instead of going through InstallWokerApi.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .build();//创建okHttpClient对象
        LogUtils.e("imageBase64------->" + allImage);
        LogUtils.e("contUuid------->" + contUuid);
        LogUtils.e("contNo------->" + contNo);
        // The server receives three form fields: the device's contUuid, its number, and the
        // "@"-joined image string.
        RequestBody body = new FormBody.Builder()
                .add("contUuid", contUuid)
                .add("contNo", contNo)
                .add("image", allImage)
                .build();
        final Request request = new Request.Builder()
                .url(SharePrefrenceUtils.getInstance().getUrl() + apiPath)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadingDialog.dimiss();
                LogUtils.e("失败");
                ToastUtils.show(context, context.getString(R.string.failed));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LoadingDialog.dimiss();
                String data = response.body().string();//获取响应体
                LogUtils.e(data);//打印日志
                Gson gson = new Gson();
                ResultCodeBean bean = gson.fromJson(data, ResultCodeBean.class);//json解析实体类
                // A body that parses to null, or any resultCode other than "0", counts as failure
                // and leaves the dialog open for another try.
                if (bean == null || !"0".equals(bean.getResultCode())) {
                    ToastUtils.show(context, context.getString(R.string.failed));
                    return;
                }
                // The dialog closes before the listener fires, so the listener sees it already
                // gone.
                dimiss();
                onAddSucessListener.onAddSuccess();
            }
        });
    }
}
