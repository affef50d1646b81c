/*
 * Shows a modal form that adds a sensor under the unit named by spcUuid: the user picks outdoor or
 * indoor, sees the next sequence number fetched from the server, picks a channel and submits.
 * show() resets the static state, fills the two type labels, wires the listeners and starts the
 * sequence request. The type chooser rebuilds the channel list that the channel chooser reads, and
 * together they set type, seq and donum, which add() checks before calling the API. On success the
 * refresh listener fires and the dialog closes; because all state is static, a new show() replaces
 * that of any earlier one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.R;
import xdnj.towerlock2.imageloader.SelectDialog;
import xdnj.towerlock2.installworkers2.network.GetSpcSensorMaxSeq;
import xdnj.towerlock2.installworkers2.network.InstallWoker2Api;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.ToastUtils;

public class AddSpcSensorDialog extends Dialog {
    private static Activity activity;
    private static TextView tvSelectType, tvGetNum, tvDoNum;
    private static Button bntOk, btcancel;
    private static AddSpcSensorDialog dialog;
    private static RelativeLayout rlSelectDoNum;
    static OnRefreshListner onClickListner1;
    /**
     * Channel sent to the server; 0 means none picked, and add() refuses to submit in that case.
     */
    private static int donum = 0;
    private static List<String> doNums = new ArrayList<>();
    static List<String> typeids = new ArrayList<>();
    /**
     * Sensor type code sent to the server, reset to "0" by every show().
     */
    static String type;
    /**
     * Next sequence number to assign; -1 until the server answers.
     */
    static int seq = -1;

    public AddSpcSensorDialog(Context context) {
        super(context);
    }

    public AddSpcSensorDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Must run on the UI thread with a live activity; dtuUuid is used both for the sequence
     * request and for the add call.
     */
    public static AddSpcSensorDialog show(final Activity context, final String spcUuid, final String dtuUuid, final OnRefreshListner onClickListner) {
        typeids.clear();
        type = "0";
        seq = -1;
        donum = 0;
        doNums.clear();
        // The order of these labels matters, since the type chooser maps position 0 to type "1"
        // and position 1 to type "2".
        typeids.add(context.getString(R.string.out_door_sensor));
        typeids.add(context.getString(R.string.in_door_sensor));
        activity = context;
        onClickListner1 = onClickListner;
        dialog = new AddSpcSensorDialog(activity, R.style.Custom_Progress);
        //引用自定义对话框整体布局
        dialog.setContentView(R.layout.dialog_spc_sensor_devices);
        tvSelectType = (TextView) dialog.findViewById(R.id.tv_select_type);
        tvGetNum = (TextView) dialog.findViewById(R.id.tv_get_num);
        bntOk = (Button) dialog.findViewById(R.id.bnt_ok);
        btcancel = (Button) dialog.findViewById(R.id.bnt_cancel);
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
        //选择通道
        rlSelectDoNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        tvDoNum.setText(doNums.get(position));
                        // Outdoor sensors always use channel 6 whatever row was tapped, while
                        // indoor sensors take position plus one, so row 2 gives channel 3.
                        if ("1".equals(type)) {
                            donum = 6;
                        } else if ("2".equals(type)) {
                            donum = position + 1;
                        } else {
                            donum = 0;
                        }
                    }
                }, doNums);
            }
        });
        // Runs asynchronously; until it returns, picking a type only shows a toast and leaves the
        // channel list empty.
        getSpcSensorMaxSeq(dtuUuid);
        tvSelectType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogshow(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        tvSelectType.setText(typeids.get(position));
                        // Without a sequence number, type and channel list stay unchanged, so the
                        // label can show a type that add() will still treat as unselected.
                        if (seq == -1) {
                            ToastUtils.show(activity, context.getString(R.string.get_no_failed));
                        } else {
                            tvGetNum.setText(String.valueOf(seq));
                            // Clears any channel picked for the previous type, so the user must
                            // choose again from the new list.
                            donum = 0;
                            if (position == 0) {
                                doNums.clear();
                                type = "1";
                                doNums.add("6");
                            } else if (position == 1) {
                                type = "2";
                                doNums.clear();
                                for (int i = 0; i < 4; i++) {
                                    doNums.add(String.valueOf(i + 1));
                                }
                            }
                        }
                    }
                }, typeids);
            }
        });
        //确定按钮事件
        bntOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //type=0未选择，1室外（通道固定为6），2室内（通道1-4）
                add(context,spcUuid, dtuUuid, type);
            }
        });
        //取消按钮事件
        btcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimiss();
            }
        });
        return dialog;
    }

    public static void dimiss() {
        if (dialog == null) {

        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    private static SelectDialog showDialogshow(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(activity, R.style.transparentFrameWindowStyle, listener, names);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Checks run in order: type chosen, sequence known, channel picked; only the first failing
     * check shows its message.
     */
    private static void add(final Context context, String spcUuid, String dtuUUid, String type) {
        if ("0".equals(type)) {
            ToastUtils.show(activity, context.getString(R.string.select_sensor_type));
        } else if (seq == -1) {
            ToastUtils.show(activity, context.getString(R.string.get_no_failed));
        } else if (donum == 0) {
            ToastUtils.show(activity, context.getString(R.string.please_select_channal));
        } else {
            // Sequence and channel are sent as decimal strings, for example "141" and "6".
            InstallWoker2Api.addSpcSensor(spcUuid, dtuUUid, String.valueOf(seq), type, String.valueOf(donum), new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(activity, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                // The reply body is not inspected, so any response that reaches onSuccess
                // refreshes the caller and closes the dialog.
                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    onClickListner1.onRefresh();
                    dimiss();
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
        }
    }

    /**
     * Asks for the maximum sequence of kind "1"; failures are ignored, leaving seq at -1.
     */
    private static void getSpcSensorMaxSeq(String uuid) {
        InstallWoker2Api.getSpcSensorMaxSeq(uuid, "1", new BaseCallback() {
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
                    // A maximum of -1 is replaced by the fixed value 129; otherwise the next
                    // number is one higher, so 140 gives 141.
                    if (getSpcSensorMaxSeq.getData().getMaxSeq() == -1) {
                        seq = 129;
                    } else {
                        seq = getSpcSensorMaxSeq.getData().getMaxSeq() + 1;
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

    public interface OnRefreshListner {
        public void onRefresh();

    }


}
