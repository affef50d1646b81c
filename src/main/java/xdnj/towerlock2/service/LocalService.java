package xdnj.towerlock2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Locale;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

/**
 * A bound service that periodically locates the device and uploads the position.
 */
public class LocalService extends Service implements AMapLocationListener {
    MyBinder myBinder = new MyBinder();


    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    public class MyBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    /**
     * The client and its options are built once per service instance. The options only take effect
     * when getPosition applies them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        mLocationOption.setInterval(600000);
        // Called last so every option set above is in place. Continuous mode with a 600000 ms
        // interval asks for one fix every 10 minutes.
        getPosition();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client is destroyed here only when it is still started.
        if (mlocationClient.isStarted()) {
            mlocationClient.onDestroy();
        }
    }

    private void getPosition() {
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        mlocationClient.startLocation();//启动定位
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        LogUtils.e("经度：" + aMapLocation.getLatitude() + "----------纬度：" + aMapLocation.getLongitude());
        // Latitude comes first, matching uploadLocal's parameter order. Each fix triggers its own
        // upload.
        uploadLocal(aMapLocation.getLatitude(), aMapLocation.getLongitude());
    }

    private void uploadLocal(double latitude, double longitude) {
        String port = "userInfo/addUserPosition";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("account", SharePrefrenceUtils.getInstance().getAccount());
        // Six decimals with a dot in every locale, e.g. 108.9 is sent as "108.900000".
        requestParam.putStr("userlolongitude", String.format(Locale.US, "%.6f", longitude));
        requestParam.putStr("userloLatitude", String.format(Locale.US, "%.6f", latitude));
        OkHttpHelper.getInstance().post(port, requestParam.toEncryptStr(), new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {

            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }
}
