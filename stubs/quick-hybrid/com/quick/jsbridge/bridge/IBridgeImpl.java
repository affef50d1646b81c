// Stand-in for the Quick hybrid framework's com.quick.jsbridge.bridge.IBridgeImpl (library not served): marks a
// class whose public static methods (IQuickFragment, WebView, JSONObject, Callback) pages may call (see JSBridge).
package com.quick.jsbridge.bridge;

public interface IBridgeImpl {
}
