/*
 * Screen for adding, editing or viewing one camera record; the mode comes from the "TAG" intent
 * extra. initData reads the mode, the camera UUID and the company id. initView then sets the
 * title, and in view or edit mode it locks fields and loads the stored camera through
 * getCarameInfo. The user picks an area and then a base on two picker screens; their results
 * arrive in onActivityResult and set areaNo and baseNo. The OK button checks the text fields and
 * sends them through add or updata, showing a loading dialog while each request runs and closing
 * the screen when the server reports success.
 */
package xdnj.towerlock2.InstalWorkers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.CamareListBean;
import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.discover.AreaListBean;
import xdnj.towerlock2.discover.BaseListBean;
import xdnj.towerlock2.discover.SelectAreaActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;
import xdnj.towerlock2.utils.Utils;

public class AddCamareActivity extends BaseActivity {
    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.tx_select_area)
    TextView txSelectArea;
    @BindView(R.id.ll_select_area)
    LinearLayout llSelectArea;
    @BindView(R.id.tx_select_base)
    TextView txSelectBase;
    @BindView(R.id.ll_select_base)
    LinearLayout llSelectBase;
    @BindView(R.id.et_1)
    EditText et1;
    @BindView(R.id.et_2)
    EditText et2;
    @BindView(R.id.et_3)
    EditText et3;
    @BindView(R.id.et_4)
    EditText et4;
    @BindView(R.id.et_5)
    EditText et5;
    @BindView(R.id.rl_select_type)
    RelativeLayout rlSelectType;
    @BindView(R.id.et_7)
    EditText et7;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Filled in initData from shared preferences, and which id is used depends on the user's role.
     * Sent with add and the info lookup, but not with updata.
     */
    String companyId;
    /**
     * Mode string. "CHECK" means read-only view, "EDIT" means update, and any other value falls
     * through to adding a new camera.
     */
    String tag;
    /**
     * Identifies the camera to load and, in edit mode, the record to update.
     */
    String camareUUid;
    //选择区域
    public static int SELECTAREA_REQUEST_CODE = 19;
    public static int SELECTAREA_RESULT_CODE = 20;
    //选择点位
    public static int SELECTBASE_REQUEST_CODE = 20;
    public static int SELECTBASE_RESULT_CODE = 22;
    @BindView(R.id.tv_camare_type)
    TextView tvCamareType;
    /**
     * Set when an area is picked and passed to the base picker as its "areaNo" extra. It stays
     * null until an area is chosen.
     */
    String areaNo;
    /**
     * Cleared whenever a new area is picked, so a base from an earlier area can't be submitted.
     * add refuses to send while this is null.
     */
    String baseNo;
    /**
     * The only camera type on this screen. It is shown in tvCamareType and sent as the type in
     * both add and updata.
     */
    static String camareType = "IPC";
    /**
     * Start as empty beans and are replaced by the parcelables the pickers return.
     */
    AreaListBean.ListBean areaBean = new AreaListBean.ListBean();
    BaseListBean.ListBean baseBean = new BaseListBean.ListBean();

    @Override
    public int getLayout() {
        return R.layout.activity_add_camare;
    }

    @Override
    public void initView() {
        // View mode hides OK, disables both pickers and makes each text field neither clickable
        // nor focusable, so the loaded values can't be changed.
        if (tag != null &&"CHECK".equals(tag)) {
            center.setText("查看摄像头");
            btOk.setVisibility(View.GONE);
            llSelectArea.setEnabled(false);
            llSelectBase.setEnabled(false);
            et1.setClickable(false);
            et1.setFocusable(false);
            et2.setClickable(false);
            et2.setFocusable(false);
            et3.setClickable(false);
            et3.setFocusable(false);
            et4.setClickable(false);
            et4.setFocusable(false);
            et5.setClickable(false);
            et5.setFocusable(false);
            et7.setClickable(false);
            et7.setFocusable(false);
            // Fills the form from the server after locking it. The fields are written in the
            // callback.
            getCarameInfo();

        } else if (tag != null && "EDIT".equals(tag)) {
            // Edit mode locks area and base because updata sends neither one. Only the text fields
            // can change.
            llSelectArea.setEnabled(false);
            llSelectBase.setEnabled(false);
            center.setText("编辑摄像头");
            getCarameInfo();
        } else {
            center.setText("添加摄像头");
        }
        tvCamareType.setText(camareType);
    }

    @Override
    public void initData() {
        // String.valueOf turns a missing extra into the text "null". That matches neither "CHECK"
        // nor "EDIT", so a launch without TAG opens in add mode.
        tag = String.valueOf(getIntent().getSerializableExtra("TAG"));
        camareUUid = String.valueOf(getIntent().getSerializableExtra("CAMAREUUID"));
        // A role of "3" reads the installation company id. Every other role, including a missing
        // one, reads the ordinary company id.
        if (!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())) {
            companyId = SharePrefrenceUtils.getInstance().getCompanyid();
        } else {
            companyId = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
        }
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.left, R.id.bt_ok, R.id.ll_select_area, R.id.ll_select_base})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                // Any mode other than EDIT posts a new record. In CHECK mode the button is hidden,
                // so this branch runs only in add or edit mode.
                if ("EDIT".equals(tag)) {
                    updata();
                } else {
                    add();
                }
                break;
            //选择区域
            case R.id.ll_select_area:
                Intent intent1 = new Intent();
                intent1.setClass(this, SelectAreaActivity.class);
                // The area picker gets the installation account, and the base picker below gets
                // the same account.
                intent1.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent1, SELECTAREA_REQUEST_CODE);
                break;
            //选择点位
            case R.id.ll_select_base:
                Intent intent = new Intent();
                intent.setClass(this, SelectMonitorDeviceBaseActivity.class);
                // areaNo is passed as it stands, so choosing a base before an area sends a null
                // area number.
                intent.putExtra("areaNo", areaNo);
                intent.putExtra("num", 1);
                intent.putExtra("account", SharePrefrenceUtils.getInstance().getInstallationAccount());
                startActivityForResult(intent, SELECTBASE_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SELECTAREA_REQUEST_CODE && resultCode == SELECTAREA_RESULT_CODE) {
            // A new area makes the earlier base invalid, so the label returns to its prompt and
            // baseNo is cleared below.
            txSelectBase.setText(getString(R.string.please_select_base));
            Bundle bundle = data.getBundleExtra("AREA");
            // The picker wraps the chosen area in a Bundle under "AREA" and stores it again under
            // the same key inside it. The base result uses "BASE" the same way.
            areaBean = bundle.getParcelable("AREA");
            txSelectArea.setText(areaBean.getAreaName());
            areaNo = areaBean.getAreaNo();
            baseNo = null;
        }

        if (requestCode == SELECTBASE_REQUEST_CODE && resultCode == SELECTBASE_RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("BASE");
            baseBean = bundle.getParcelable("BASE");
            txSelectBase.setText(baseBean.getBaseName());
            baseNo = baseBean.getBaseNo();
        }
    }

    //添加摄像头
    private void add() {
        // Checks run in a fixed order, and the first failure shows its prompt and stops. For
        // example, with a base chosen and the id filled in but IP empty, only the IP prompt
        // appears and nothing is sent.
        String id = et1.getText().toString();
        String ip = et2.getText().toString();
        String port = et3.getText().toString();
        String account = et4.getText().toString();
        String password = et5.getText().toString();
        String type = camareType;
        String power = et7.getText().toString();
        if (baseNo == null) {
            ToastUtils.show(this, "请选择点位");
        } else if (id == null || "".equals(id)) {
            ToastUtils.show(this, "请输入id");
        } else if (ip == null || "".equals(ip)) {
            ToastUtils.show(this, "请输入IP");
        } else if (port == null || "".equals(port)) {
            ToastUtils.show(this, "请输入端口");
        } else if (account == null || "".equals(account)) {
            ToastUtils.show(this, "请输入账号");
        } else if (password == null || "".equals(password)) {
            ToastUtils.show(this, "请输入密码");
        } else if (type == null || "".equals(type)) {
            ToastUtils.show(this, "请选择类型");
        } else if (power == null || "".equals(power)) {
            ToastUtils.show(this, "请输入电源");
        } else {
            // The argument order differs from the field order: port goes last, after power.
            InstallWokerApi.addCamareDevice(companyId, baseNo, id, ip, account, password, type, power, port, new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    // A dialog opens before each request. Each of the three completion callbacks
                    // closes it, so failure and error paths leave no dialog showing.
                    LoadingDialog.show(AddCamareActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Gson gson = new Gson();
                    // Gson reads the body into a raw map. Only a resultCode equal to the string
                    // "0" counts as success and closes the screen.
                    Map<String, String> res = gson.fromJson(data, Map.class);
                    if ("0".equals(res.get("resultCode"))) {
                        ToastUtils.show(AddCamareActivity.this, "添加成功");
                        AddCamareActivity.this.finish();
                    } else {
                        ToastUtils.show(AddCamareActivity.this, "添加失败");
                    }


                }

                @Override
                public void onError(Response response, String errorMsg) {
                    // Failure and error paths only close the dialog. They show no toast and leave
                    // the form as it was for another try.
                    LoadingDialog.dimiss();

                }
            });
        }

    }

    //更新摄像头
    private void updata() {
        // Runs the same checks as add except the base check. The record is addressed by camareUUid
        // instead of company and base.
        String id = et1.getText().toString();
        String ip = et2.getText().toString();
        String port = et3.getText().toString();
        String account = et4.getText().toString();
        String password = et5.getText().toString();
        String type = camareType;
        String power = et7.getText().toString();
        if (id == null || "".equals(id)) {
            ToastUtils.show(this, "请输入id");
        } else if (ip == null || "".equals(ip)) {
            ToastUtils.show(this, "请输入IP");
        } else if (port == null || "".equals(port)) {
            ToastUtils.show(this, "请输入端口");
        } else if (account == null || "".equals(account)) {
            ToastUtils.show(this, "请输入账号");
        } else if (password == null || "".equals(password)) {
            ToastUtils.show(this, "请输入密码");
        } else if (type == null || "".equals(type)) {
            ToastUtils.show(this, "请选择类型");
        } else if (power == null || "".equals(power)) {
            ToastUtils.show(this, "请输入电源");
        } else {
            InstallWokerApi.updataCamareDevice(camareUUid, id, ip, account, password, type, power, port, new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    LoadingDialog.show(AddCamareActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LoadingDialog.dimiss();
                    Gson gson = new Gson();
                    Map<String, String> res = gson.fromJson(data, Map.class);
                    if ("0".equals(res.get("resultCode"))) {
                        ToastUtils.show(AddCamareActivity.this, "编辑成功");
                        AddCamareActivity.this.finish();
                    } else {
                        ToastUtils.show(AddCamareActivity.this, "编辑失败");
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers after the base class's onCreate has
        // finished.
        ButterKnife.bind(this);
    }

    private void getCarameInfo() {
        // Looks up the camera by its UUID within the company. The two null arguments are sent as
        // they stand.
        InstallWokerApi.getCameratInfoList(companyId, null, null, camareUUid, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(AddCamareActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                Gson gson = new Gson();
                CamareListBean carBean = gson.fromJson(data, CamareListBean.class);
                // Exactly one result fills the form. An empty list or several matches both show
                // the load-failure toast.
                if (carBean.getList().size() == 1) {
                    CamareListBean.ListBean bean = carBean.getList().get(0);
                    txSelectArea.setText(Utils.checkEmpty(bean.getAreaname()));
                    txSelectBase.setText(Utils.checkEmpty(bean.getBasename()));
                    et1.setText(Utils.checkEmpty(bean.getCameraid()));
                    et2.setText(Utils.checkEmpty(bean.getCaipaddr()));
                    // The port is not a plain string: null becomes empty text, and any other value
                    // is turned into text with String.valueOf.
                    et3.setText(bean.getCaport() == null ? "" :  String.valueOf(bean.getCaport()));
                    et4.setText(Utils.checkEmpty(bean.getCaaccount()));
                    et5.setText(Utils.checkEmpty(bean.getCapwd()));
                    et7.setText(Utils.checkEmpty(bean.getCapower()));
                } else {
                    ToastUtils.show(AddCamareActivity.this, "获取数据失败");
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();

            }
        });

    }
}
