// Stand-in for the Quick hybrid framework's JS bridge (library not served). The app registers its bridge classes
// (IBridgeImpl) by module name; a page calls
//     QuickJSBridge.callJava(moduleName, methodName, JSON.stringify(params), port)
// which runs the module's public static method (IQuickFragment, WebView, JSONObject, Callback) on the main thread;
// the Callback answers the page through JSBridge._handleMessageFromNative({port, code, msg, result}).
package com.quick.jsbridge.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quick.jsbridge.bean.QuickBean;
import com.quick.jsbridge.view.IQuickFragment;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class JSBridge {
    /** The name under which pages find the bridge entry (window.QuickJSBridge). */
    public static final String JS_OBJECT = "QuickJSBridge";

    private static final Map<String, Map<String, Method>> modules = new HashMap<>();

    /** Makes the public static (IQuickFragment, WebView, JSONObject, Callback) methods of apiClass callable as moduleName. */
    public static void register(String moduleName, Class<? extends IBridgeImpl> apiClass) {
        Map<String, Method> methods = new HashMap<>();
        for (Method method : apiClass.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers()) && types.length == 4
                    && types[0] == IQuickFragment.class && types[1] == WebView.class
                    && types[2] == JSONObject.class && types[3] == Callback.class) {
                methods.put(method.getName(), method);
            }
        }
        synchronized (modules) {
            modules.put(moduleName, methods);
        }
    }

    /** Runs a registered module's method the way a page's call does; failures go to callback.applyFail. */
    public static void callJava(IQuickFragment page, WebView webView, String moduleName, String methodName,
                                String params, Callback callback) {
        Method method;
        synchronized (modules) {
            Map<String, Method> methods = modules.get(moduleName);
            method = methods == null ? null : methods.get(methodName);
        }
        if (method == null) {
            callback.applyFail("no bridge method " + moduleName + "." + methodName);
            return;
        }
        try {
            JSONObject json = params == null || params.isEmpty() ? new JSONObject() : new JSONObject(params);
            method.invoke(null, page, webView, json, callback);
        } catch (InvocationTargetException e) {
            callback.applyFail(String.valueOf(e.getCause()));
        } catch (Exception e) {
            callback.applyFail(e.toString());
        }
    }

    /** Sets a page's WebView up for the local H5 pages: scripts, file access, the bridge entry; then loads the bean's URL. */
    public static void bind(IQuickFragment page, WebView webView, QuickBean bean) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Entry(page, webView), JS_OBJECT);
        if (bean != null && bean.pageUrl != null) {
            webView.loadUrl(bean.pageUrl);
        }
    }

    /** The object pages see as window.QuickJSBridge; its calls arrive on the WebView's bridge thread. */
    public static class Entry {
        private final IQuickFragment page;
        private final WebView webView;

        Entry(IQuickFragment page, WebView webView) {
            this.page = page;
            this.webView = webView;
        }

        @JavascriptInterface
        public void callJava(final String moduleName, final String methodName, final String params, final String port) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    JSBridge.callJava(page, webView, moduleName, methodName, params, new Callback(webView, port));
                }
            });
        }
    }
}
