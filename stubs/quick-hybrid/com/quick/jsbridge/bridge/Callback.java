// Stand-in for the Quick hybrid framework's com.quick.jsbridge.bridge.Callback (library not served): hands a
// bridge call's outcome back to the calling page through its JS callback (see JSBridge).
package com.quick.jsbridge.bridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Callback {
    /** The page's function that receives every answer: JSBridge._handleMessageFromNative({port, code, msg, result}). */
    public static final String JS_RECEIVER = "JSBridge._handleMessageFromNative";

    private final WebView webView;
    private final String port;

    /**
     * @param webView the page that made the call
     * @param port    the id the page gave its call, returned with the answer so the page finds its handler
     */
    public Callback(WebView webView, String port) {
        this.webView = webView;
        this.port = port;
    }

    public void applySuccess(Map<String, Object> result) {
        apply(1, "", result);
    }

    public void applyFail(String msg) {
        apply(0, msg, new HashMap<String, Object>());
    }

    private void apply(int code, String msg, Map<String, Object> result) {
        final String js;
        try {
            JSONObject answer = new JSONObject();
            answer.put("port", port);
            answer.put("code", code);
            answer.put("msg", msg);
            answer.put("result", new JSONObject(result));
            js = "window.JSBridge&&" + JS_RECEIVER + "(" + answer + ");";
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Runnable send = new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(js, null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            send.run();
        } else {
            new Handler(Looper.getMainLooper()).post(send);
        }
    }
}
