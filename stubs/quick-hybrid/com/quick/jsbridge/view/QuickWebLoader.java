// Stand-in for the Quick hybrid framework's com.quick.jsbridge.view.QuickWebLoader (library not served): a screen
// showing the page of the Intent extra "bean" (a QuickBean) in a WebView with the JS bridge (see JSBridge).
package com.quick.jsbridge.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.bridge.JSBridge;

public class QuickWebLoader extends Activity implements IQuickFragment {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        JSBridge.bind(this, webView, (QuickBean) getIntent().getSerializableExtra("bean"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public PageControl getPageControl() {
        return new PageControl(this);
    }
}
