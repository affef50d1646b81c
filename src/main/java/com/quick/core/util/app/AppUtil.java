/*
 * Returns FrmApplication.getInstance() as the application context.
 */
package com.quick.core.util.app;

import com.quick.core.application.FrmApplication;

public class AppUtil {

    public static FrmApplication getApplicationContext() {
        return FrmApplication.getInstance();
    }
}
