package xdnj.towerlock2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import okhttp3.Request;
import okhttp3.Response;

import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.network.RequestParam;

/**
 * Bound service whose binding starts an app version request.
 */
public class H5UpdataService extends Service {
    MyBinder1 myBinder = new MyBinder1();

    /**
     * Lets clients in the same process reach this service instance through getService().
     */
    public class MyBinder1 extends Binder {
        public H5UpdataService getService() {
            return H5UpdataService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The version request is sent each time onBind runs, before the binder is returned.
        checkUpdata();
        return myBinder;
    }


    private void checkUpdata() {
        String url = "/userInfo/getAppversions";
        RequestParam requestParam = new RequestParam();
        OkHttpHelper.getInstance().post(url, requestParam.toEncryptStr(), new BaseCallback() {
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

    private void downLoad() {
    }
}
