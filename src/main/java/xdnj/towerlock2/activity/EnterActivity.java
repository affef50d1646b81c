package xdnj.towerlock2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import okhttp3.Request;
import okhttp3.Response;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.BuildConfig;
import xdnj.towerlock2.R;
import xdnj.towerlock2.activity.new_home.NewHomeActivity;
import xdnj.towerlock2.bean.LoginBean;
import xdnj.towerlock2.bean.UserDetailsBean;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 登录页：登录后保存账号、token、用户信息等，进入首页
 */
@RuntimePermissions
public class EnterActivity extends UnuserEventBusBaseActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;
    private Button btnLogin;
    /**
     * 手机的IMEI，登录时发送
     */
    private String imei = "";

    @Override
    public int getLayout() {
        return R.layout.activity_enter;
    }

    @Override
    public void initData() {
        // 退出登录会清空所有保存的信息，所以每次都要先保存后台地址
        SharePrefrenceUtils.getInstance().saveUrl(BuildConfig.BASE_URL);
        EnterActivityPermissionsDispatcher.showGetMieiWithCheck(this);
    }

    @Override
    public void initView() {
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        btnLogin = (Button) findViewById(R.id.btn_login);
    }

    @Override
    public void initListener() {
        btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                String account = etAccount.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                if ("".equals(account) || "".equals(password)) {
                    ToastUtils.show(this, getString(R.string.enter_account_password_empty));
                } else {
                    login(account, password);
                }
                break;
        }
    }

    private void login(String account, String password) {
        String port = "/userInfo/login";
        RequestParam param = new RequestParam();
        param.putStr("account", account);
        param.putStr("devicename", Build.MODEL);
        param.putStr("imei", imei);
        param.putStr("messageData", password);
        OkHttpHelper.getInstance().post_unEncrypt(port, param.toString(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(EnterActivity.this, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                LoginBean loginBean = new Gson().fromJson(data, LoginBean.class);
                SharePrefrenceUtils.getInstance().saveLoginInfo(loginBean.getAccount(), loginBean.getToken());
                SharePrefrenceUtils.getInstance().setLoginToken(loginBean.getUserLoginToken());
                SharePrefrenceUtils.getInstance().setRoleType(loginBean.getRoletype());
                SharePrefrenceUtils.getInstance().saveCompanyInfomation(loginBean.getAboutPlatName(), loginBean.getAboutPlatCompanyName(), loginBean.getAboutPlatCopyright(), loginBean.getAboutPlatLogo());
                if (loginBean.getPlatId() != null) {
                    SharePrefrenceUtils.getInstance().savePaltId(loginBean.getPlatId());
                }
                getUserInfo();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(EnterActivity.this, errorMsg == null ? getString(R.string.login_failed) : errorMsg);
            }
        });
    }

    /**
     * 获取并保存用户信息，保存后进入首页
     */
    private void getUserInfo() {
        String port = "userInfo/getUserInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        OkHttpHelper.getInstance().post_unEncrypt(port, requestParam.toString(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LoadingDialog.dimiss();
                SharePrefrenceUtils.getInstance().saveUserInfo(data);
                UserDetailsBean userDetailsBean = new Gson().fromJson(data, UserDetailsBean.class);
                SharePrefrenceUtils.getInstance().setCompanyid(userDetailsBean.getCompanyId());
                SharePrefrenceUtils.getInstance().setOtherAccount(userDetailsBean.getOtherAccount());
                SharePrefrenceUtils.getInstance().setUserName(userDetailsBean.getUserName());
                if (SharePrefrenceUtils.getInstance().isLogin()) {
                    startActivity(new Intent().setClass(EnterActivity.this, NewHomeActivity.class));
                    finish();
                } else {
                    ToastUtils.show(EnterActivity.this, getString(R.string.login_failed));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(EnterActivity.this, errorMsg == null ? getString(R.string.login_failed) : errorMsg);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EnterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void showGetMiei() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = telephonyManager.getDeviceId();
            imei = deviceId == null ? "" : deviceId;
        } catch (SecurityException e) {
            // Android 10起普通应用取不到IMEI
            LogUtils.e(e.toString());
        }
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationaleForGetMiei(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onGetMieiDenied() {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onGetMieiNeverAskAgain() {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
    }
}
