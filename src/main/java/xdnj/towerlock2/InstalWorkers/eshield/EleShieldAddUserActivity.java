/*
 * Screen for adding a user to a shield device identified by the uuid extra. Typing an 11-character
 * phone number in et1 asks the server for an existing user. If one is found, its name and password
 * fill et2 and et3 and both are locked; editing et1 again unlocks and clears them. Pressing bt_ok
 * validates the three fields, picks a company id from the stored role and posts the new user,
 * closing the screen when the result code is "0".
 */
package xdnj.towerlock2.InstalWorkers.eshield;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.InstalWorkers.api.InstallWokerApi;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.BaseActivity;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

public class EleShieldAddUserActivity extends BaseActivity {

    @BindView(R.id.left)
    ImageButton left;
    @BindView(R.id.center)
    TextView center;
    @BindView(R.id.right)
    ImageButton right;
    @BindView(R.id.tx_right)
    TextView txRight;
    @BindView(R.id.et_1)
    EditText et1;
    @BindView(R.id.et_2)
    EditText et2;
    @BindView(R.id.et_3)
    EditText et3;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Device id read from the launching intent in initData and sent with addShieldUser.
     */
    String uuid;

    @Override
    public int getLayout() {
        return R.layout.activity_ele_shield_add_user;
    }

    @Override
    public void initView() {
        center.setText("添加用户");
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears and unlocks name and password only when a previous lookup locked them, so
                // text the user typed by hand is kept while the phone changes.
                if(!et2.isEnabled() || !et3.isEnabled()){
                    et2.setText("");
                    et3.setText("");
                    et2.setEnabled(true);
                    et3.setEnabled(true);
                }
                // Only exactly 11 characters triggers a lookup; typing the 11th digit sends one
                // request, and a 12th digit sends none.
                if(s.length()==11){
                    getUser(s.toString());
                }
            }
        });
    }

    //通过手机号码获取用户名和密码
    private void getUser(final String s) {
        // Failures and errors are ignored here, leaving the fields editable for manual entry.
        InstallWokerApi.getShieldUser(s, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                GetUserInfoBean getUserInfoBean=new Gson().fromJson(data,GetUserInfoBean.class);
                // Applies the result only if et1 still holds the number that was looked up; if the
                // user edited it while the request was in flight, the reply is dropped.
                if("0".equals(getUserInfoBean.getResultCode()) && s.equals(et1.getText().toString())){
                    // Masks the filled password before its text is set.
                    et3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    et2.setText(getUserInfoBean.getUserInfo().getUsername());
                    et3.setText(getUserInfoBean.getUserInfo().getUserpwd());
                    et2.setEnabled(false);
                    et3.setEnabled(false);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

    @Override
    public void initData() {
        uuid= (String) getIntent().getSerializableExtra("uuid");
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.bt_ok:
                // Only the phone is trimmed; name and password are sent exactly as typed, spaces
                // included.
                String userPhone=et1.getText().toString().trim();
                String userName=et2.getText().toString();
                String userPwd=et3.getText().toString();
                // Checks stop at the first failure, showing one toast and leaving the screen open.
                if(!RegexUtils.isPhone(userPhone)){
                    ToastUtils.show(this,"请输入正确手机号");
                    break;
                }
                if(userName ==null ||"".equals(userName) ){
                    ToastUtils.show(this,"请输入用户名");
                    break;
                }
                if(userPwd ==null ||"".equals(userPwd) ){
                    ToastUtils.show(this,"请输入密码");
                    break;
                }
                // A 5-character password such as "12345" is rejected here; 6 or more characters
                // pass.
                if(userPwd.length()<6){
                    ToastUtils.show(this,"密码最小6位");
                    break;
                }

                String requstBaseNo="";
                // Role type "3" takes the company id stored for installation accounts; any other
                // role, a null role included, takes the regular company id.
                if(!"3".equals(SharePrefrenceUtils.getInstance().getRoleType())){
                    requstBaseNo = SharePrefrenceUtils.getInstance().getAccount();
                    requstBaseNo =SharePrefrenceUtils.getInstance().getCompanyid();
                }else {
                    requstBaseNo = SharePrefrenceUtils.getInstance().getInstallationAccount();

                    requstBaseNo = SharePrefrenceUtils.getInstance().getInstallationCompanyid();
                }

                InstallWokerApi.addShieldUser(requstBaseNo,uuid,userPhone,userPwd,userName, SharePrefrenceUtils.getInstance().getAccount(), new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                        // The loading dialog shown here is dismissed in each of the three
                        // completion callbacks.
                        LoadingDialog.show(EleShieldAddUserActivity.this,"");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        LoadingDialog.dimiss();
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LoadingDialog.dimiss();
                        Map map=new Gson().fromJson(data,Map.class);
                        // Success requires resultCode to be the string "0"; any other value or a
                        // missing key shows the failure toast and keeps the screen open.
                        if("0".equals(map.get("resultCode"))){
                            ToastUtils.show(EleShieldAddUserActivity.this,"添加成功");
                            finish();
                        }else{
                            ToastUtils.show(EleShieldAddUserActivity.this,"添加失败");
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        LoadingDialog.dimiss();
                    }
                });
                break;
        }
    }


}
