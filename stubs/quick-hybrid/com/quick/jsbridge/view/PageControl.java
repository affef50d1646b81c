// Stand-in for the Quick hybrid framework's page control (library not served): what a bridge method reaches
// through IQuickFragment.getPageControl(), here the page's Context.
package com.quick.jsbridge.view;

import android.content.Context;

public class PageControl {
    private final Context context;

    public PageControl(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
