/*
 * Native handlers that web pages call through the JS bridge, each receiving the hosting fragment,
 * a JSON parameter object and a callback for the answer. The three request handlers read url and
 * request_data, pass request_data through AES.encrypt with the saved token, and send it through
 * the OkHttpHelper singleton. Each shows a loading dialog before the request and dismisses it in
 * every success, failure or error branch. A success returns the response string to the page under
 * "data", and any other outcome returns an error text through applyFail. postAndImg also attaches
 * an optional picture, shrunk and re-encoded as base64.
 */
package xdnj.towerlock2.hybrid.api;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.quick.jsbridge.bridge.Callback;
import com.quick.jsbridge.bridge.IBridgeImpl;
import com.quick.jsbridge.view.IQuickFragment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import xdnj.towerlock2.utils.ImageFactory;
import xdnj.towerlock2.loading.LoadingDialog;
import xdnj.towerlock2.network.BaseCallback;
import xdnj.towerlock2.network.OkHttpHelper;
import xdnj.towerlock2.utils.AES;
import xdnj.towerlock2.utils.Base64;
import xdnj.towerlock2.utils.SharePrefrenceUtils;

public class HttpApi implements IBridgeImpl {
    private static String RegisterName = "http_api";
    /**
     * JSON keys the page must supply. org.json getString throws JSONException when a key is
     * absent, so a missing key stops the call before any request starts.
     */
    private static String URL = "url";
    private static String REQUEST_DATA = "request_data";

    /**
     * Posts the encrypted request_data to url, and the fragment's page context hosts the loading
     * dialog.
     */
    public static void httpPost(final IQuickFragment webLoader, WebView wv, JSONObject param, final Callback callback) throws JSONException {
        // A new map per call, captured by the anonymous callback and filled only when the request
        // succeeds.
        final Map<String, Object> map = new HashMap<>();
        String url = param.getString(URL);
        String requestData = param.getString(REQUEST_DATA);
        String token = SharePrefrenceUtils.getInstance().getToken();
        // The token from shared preferences is passed as the second argument to AES.encrypt, so
        // the page hands over request_data unencrypted.
        requestData = AES.encrypt(requestData, token);
        OkHttpHelper.getInstance().post(url, requestData, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Runs before the request is sent, so the dialog is visible for the whole wait.
                LoadingDialog.show(webLoader.getPageControl().getContext(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Each terminal branch dismisses the dialog before answering the page.
                LoadingDialog.dimiss();
                callback.applyFail(e.toString());

            }

            @Override
            public void onSuccess(Response response, String o) {
                LoadingDialog.dimiss();
                // The raw response string goes back to the page under the single key "data".
                map.put("data", o);
                callback.applySuccess(map);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                callback.applyFail(errorMsg);
            }

        });
    }
    /**
     * Same flow as httpPost, but the encrypted data goes to OkHttpHelper.get instead of post.
     */
    public static void httpGet(final IQuickFragment webLoader, WebView wv, JSONObject param, final Callback callback) throws JSONException {
        final Map<String, Object> map = new HashMap<>();
        String url = param.getString(URL);
        String requestData = param.getString(REQUEST_DATA);
        String token = SharePrefrenceUtils.getInstance().getToken();
        requestData = AES.encrypt(requestData, token);
        OkHttpHelper.getInstance().get(url, requestData, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(webLoader.getPageControl().getContext(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                callback.applyFail(e.toString());

            }

            @Override
            public void onSuccess(Response response, String o) {
                LoadingDialog.dimiss();
                map.put("data", o);
                callback.applySuccess(map);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                callback.applyFail(errorMsg);
            }

        });
    }

    /**
     * Like httpPost, with an extra image field: picBase64 is read first and shrunk to 300x300
     * before the encrypted request is built.
     */
    public static void postAndImg(final IQuickFragment webLoader, WebView wv, JSONObject param, final Callback callback) throws JSONException {
        final Map<String, Object> map = new HashMap<>();
        String url = param.getString(URL);
        String picBase64 = param.getString("picBase64");
        String imgBase64 = "";
        // A null or empty picBase64 still sends the request, with an empty string in place of the
        // image.
        if (picBase64 == null || picBase64.equals("")) {
            imgBase64 = "";
        } else {
            ImageFactory factory = new ImageFactory();
            // 按 300x300 压缩图片
            Bitmap bitmap = factory.ratio(picBase64, 300, 300);
            // The shrunk bitmap is encoded back to base64 so it can travel in the request body
            // alongside the encrypted data.
            imgBase64 = Base64.bitmapToBase64(bitmap);
        }

        String requestData = param.getString(REQUEST_DATA);
        String token = SharePrefrenceUtils.getInstance().getToken();
        requestData = AES.encrypt(requestData, token);
        // url is passed both as the target and again as the trailing argument after the callback.
        OkHttpHelper.getInstance().postAndImg(url, requestData, imgBase64, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(webLoader.getPageControl().getContext(), "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
                callback.applyFail(e.toString());
            }

            @Override
            public void onSuccess(Response response, String o) {
                map.put("data", o);
                callback.applySuccess(map);
                // Here the dialog is dismissed after the page has been answered, while the other
                // branches dismiss it first.
                LoadingDialog.dimiss();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                callback.applyFail(errorMsg);
            }

        }, url);
    }


    /**
     * Reads url, which throws if the key is missing, then answers success at once with an empty
     * map and makes no request.
     */
    public static void getLocalImg(final IQuickFragment webLoader, WebView wv, JSONObject param, final Callback callback) throws JSONException {
        final Map<String, Object> map = new HashMap<>();
        String url = param.getString(URL);
        callback.applySuccess(map);

    }

}
