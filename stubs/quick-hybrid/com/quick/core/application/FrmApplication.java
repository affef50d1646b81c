// Stand-in for the Quick hybrid framework's com.quick.core.application.FrmApplication (library not served):
// the application base class; getInstance() hands back the running application object.
package com.quick.core.application;

import android.app.Application;

public class FrmApplication extends Application {
    private static FrmApplication instance;

    public FrmApplication() {
        instance = this;
    }

    public static FrmApplication getInstance() {
        return instance;
    }
}
