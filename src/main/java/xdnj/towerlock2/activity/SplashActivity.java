package xdnj.towerlock2.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import xdnj.towerlock2.R;
import xdnj.towerlock2.bletooth.BleModule;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * 启动页：申请定位和相机权限，然后进入登录页
 */
@RuntimePermissions
public class SplashActivity extends UnuserEventBusBaseActivity {
    /**
     * 启动页停留的时间
     */
    private static final long DELAY = 1500;
    private Handler handler = new Handler();

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // 首页和各页面回来时会断开蓝牙连接，所以先初始化蓝牙
        BleModule.getInstance().initBluetooth();
        SplashActivityPermissionsDispatcher.showCameraWithCheck(this);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    /**
     * 进入登录页
     */
    private void toEnter() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent().setClass(SplashActivity.this, EnterActivity.class));
                finish();
            }
        }, DELAY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA})
    void showCamera() {
        toEnter();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA})
    void showRationaleForCamera(PermissionRequest request) {
        request.proceed();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA})
    void onCameraDenied() {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
        toEnter();
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA})
    void onCameraNeverAskAgain() {
        ToastUtils.show(this, getString(R.string.you_refused_the_function_unuse));
        toEnter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
