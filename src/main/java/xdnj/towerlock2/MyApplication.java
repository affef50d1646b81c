package xdnj.towerlock2;

import android.app.Application;
import android.content.Context;

import com.quick.jsbridge.bridge.JSBridge;

import xdnj.towerlock2.greendao.gen.DaoMaster;
import xdnj.towerlock2.greendao.gen.DaoSession;
import xdnj.towerlock2.hybrid.api.HttpApi;
import xdnj.towerlock2.hybrid.api.ImgApi;

/**
 * The manifest's application class: the process-wide context that utilities and the network layer read.
 */
public class MyApplication extends Application {
    public static Context applicationContext;
    private static MyApplication instance;
    private DaoSession daoSession;

    public static MyApplication getInstances() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
        // The H5 pages' bridge modules
        JSBridge.register("http_api", HttpApi.class);
        JSBridge.register("img_api", ImgApi.class);
    }

    /**
     * The session over the app's greenDAO database (Auth, News, WorkRecord), opened on first use.
     */
    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "towerlock.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
