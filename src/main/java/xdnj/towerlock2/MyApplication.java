package xdnj.towerlock2;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application class: the process-wide context that utilities and the network layer read.
 */
public class MyApplication extends Application {
    public static Context applicationContext;
    private static MyApplication instance;

    public static MyApplication getInstances() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        applicationContext = getApplicationContext();
    }
}
