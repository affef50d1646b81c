/*
 * Sends form-encoded requests through one shared OkHttp client to a server whose base address is
 * read from preferences, and hands each result back to the caller on the main thread. The public
 * entry points put the stored base URL in front of the path, build a Request with buildRequest or
 * buildRequestUnEncrypt, and pass it to a request method. That method parses the reply as a
 * ResHeadBean envelope, shows toasts for error messages and, for encrypted calls, hex-checks and
 * AES-decrypts the data before calling onSuccess. The account and token fields are static and are
 * reloaded on every getInstance call, so requests use the values read at the most recent call.
 * Tagged requests first cancel earlier calls that carry the same tag, and downloads stream to a
 * file while reporting progress.
 */
package xdnj.towerlock2.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import xdnj.towerlock2.MyApplication;
import xdnj.towerlock2.R;
import xdnj.towerlock2.bean.TokenEvent;
import xdnj.towerlock2.utils.AES;
import xdnj.towerlock2.utils.LogUtils;
import xdnj.towerlock2.utils.RegexUtils;
import xdnj.towerlock2.utils.SharePrefrenceUtils;
import xdnj.towerlock2.utils.ToastUtils;

/**
 * A singleton that owns the client, the main-thread handler and the Gson instance; every callback
 * to BaseCallback or DownLoadCallBack is posted through the handler.
 */
public class OkHttpHelper {
    /**
     * Chooses between builder.get(), which sends no body, and a form POST built from the parameter
     * map.
     */
    enum HttpMethodType {
        GET,
        POST
    }

    private static String REQUEST_URL = "http://service.example/mobile/";
    /**
     * The credentials are overwritten from SharePrefrenceUtils on each getInstance call. account
     * goes out as loginUserAccount, enterToken as userLoginToken, and token is the key passed to
     * AES.decrypt for encrypted replies.
     */
    private static String account, token, enterToken;
    /**
     * Bound to the main looper, so callbacks posted here run on the UI thread and not on OkHttp's
     * worker threads.
     */
    private Handler mHandler;
    /**
     * Static, but assigned only in the private constructor, which the singleton check in
     * getInstance runs once.
     */
    private static OkHttpClient mClientInstance;
    private static OkHttpHelper mOkHttpHelperInstance;
    private static String _TAG = "OKHTTP_HELPER";
    /**
     * Parses reply envelopes and the MapBean parameter JSON. Its default settings HTML-escape on
     * output, which is why the success path builds a separate Gson for re-serialising data.
     */
    private Gson mGson;

    String TAG="xdnj--------";

    /**
     * Connect, read and write timeouts are each 60000 ms, that is 60 s.
     */
    private OkHttpHelper() {
        mClientInstance = new OkHttpClient.Builder()
                .connectTimeout(60000, TimeUnit.MILLISECONDS)
                .readTimeout(60000, TimeUnit.MILLISECONDS)
                .writeTimeout(60000, TimeUnit.MILLISECONDS)
                .build();
        mGson = new GsonBuilder().create();
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The three credential reads run before the null check, so every call refreshes them even
     * after the instance exists. Creation uses double-checked locking on the class object.
     */
    public static OkHttpHelper getInstance() {
        account = SharePrefrenceUtils.getInstance().getAccount();
        token = SharePrefrenceUtils.getInstance().getToken();
        enterToken = SharePrefrenceUtils.getInstance().getLoginToken();
        if (mOkHttpHelperInstance == null) {
            synchronized (OkHttpHelper.class) {
                if (mOkHttpHelperInstance == null) {
                    mOkHttpHelperInstance = new OkHttpHelper();
                }
            }
        }
        return mOkHttpHelperInstance;
    }

    /**
     * Untagged request path. onRequestBefore runs synchronously on the caller's thread before the
     * call is queued, and every later callback arrives on the main thread.
     */
    public void request(final Request request, final BaseCallback callback, final Boolean isEncrypt) {
        callback.onRequestBefore();
        mClientInstance.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // On a network failure it shows a connection-failed toast first, then posts
                // onFailure with the original request and exception.
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.internet_connect_failed));
                LogUtils.e(e.toString());

                callbackFailure(request, callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                LogUtils.e(response.toString());
                // A non-2xx HTTP status skips envelope parsing and goes straight to onError with a
                // null message, as handled at the bottom of this method.
                if (response.isSuccessful()) {
                    ResHeadBean resHeadBean = new ResHeadBean();
                    // body().string() reads the whole body and closes it, so the body can be read
                    // only once.
                    String res = response.body().string();
                    LogUtils.e("res---->" + res);
                    resHeadBean = mGson.fromJson(res, resHeadBean.getClass());
                    final Object data = resHeadBean.getData();
                    final ResHeadBean finalResHeadBean = resHeadBean;
                    final String errcode = finalResHeadBean.getErrCode();
                    final String errmsg = finalResHeadBean.getErrMsg();
                    // A non-empty errMsg is read in one of two ways. If it splits on commas into
                    // more than 3 pieces it carries device data: for "a,dev,c,t" the device name
                    // is "dev" (index 1) and the date is "t" (index 3), and both are stored in
                    // preferences. Otherwise it is an error to show.
                    if (errmsg != null && !"".equals(errmsg)) {
                        // trim removes only leading and trailing whitespace. For "a, dev ,c,t" the
                        // stored device name is " dev " here, while the tagged request path
                        // removes every space and stores "dev".
                        String r = errmsg.trim();
                        List<String> list = Arrays.asList(r.split(","));
                        if (list.size() > 3) {
                            String devicename = list.get(1);
                            String time = list.get(3);

                            SharePrefrenceUtils.getInstance().setDate(time);
                            SharePrefrenceUtils.getInstance().setDevicename(devicename);
                        } else {
                            // Known error codes map to localized string resources, and any other
                            // code shows errMsg as sent. errCode must not be null here, because
                            // switching on a null String throws NullPointerException.
                            switch (finalResHeadBean.getErrCode()) {
                                case "P-20000":
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.errmsg_missing_parameter));
                                    break;
                                case "B-50100":
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.errmsg_the_user_does_not_exist));
                                    break;
                                case "S-10002":
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.errmsg_illegal_access));
                                    break;
                                case "S-10004":
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.errmsg_server_error));
                                    break;
                                case "B-50118":
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.errmsg_user_already_exists));
                                    break;
                                case "B-50129":
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.errmsg_no_lock_and_key));
                                    break;
                                default:
                                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), errmsg);
                                    break;
                            }
                            // onError is posted here only when data is absent. When data is
                            // present, the status check below picks the callback instead.
                            if (data == null) {
                                callbackError(response, callback, errmsg);
                            }
                        }
                    }
                    if (data != null) {

                        String status = finalResHeadBean.getStatus();
                        // Only status "1" counts as success, and status must be non-null because
                        // equals is called on it directly.
                        if (finalResHeadBean.getStatus().equals("1")) {
                            GsonBuilder gb = new GsonBuilder();
                            gb.disableHtmlEscaping();
                            Gson gson = gb.create();
                            // data was parsed as a generic Object, so it is turned back into JSON
                            // text. A string payload becomes a quoted JSON string, and an object
                            // payload becomes its JSON form, which is what unencrypted callers
                            // receive.
                            String str = gson.toJson(data);
                            String dataStr = str.toString();
                            if (isEncrypt) {
                                // Encrypted data arrives as a JSON string, so all double quotes
                                // are removed to leave the bare cipher text. For example,
                                // "\"0A1B\"" becomes "0A1B".
                                dataStr = dataStr.replace("\"", "");
                                // Text that fails RegexUtils.isHex is not decrypted. The raw text
                                // is shown in a toast and onError gets a null message, and the
                                // return stops the success callback.
                                if (!RegexUtils.isHex(dataStr)) {
                                    ToastUtils.show(MyApplication.applicationContext, "dataErr:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                }
                                // Each of the six checked crypto exceptions is handled the same
                                // way: stack trace, a toast with the exception and data, onError
                                // with null, and a return so no success callback follows.
                                try {
                                    // The key is the static token field as read at the last
                                    // getInstance call.
                                    dataStr = AES.decrypt(dataStr, token);
                                } catch (NoSuchPaddingException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (InvalidAlgorithmParameterException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (InvalidKeyException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (BadPaddingException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (IllegalBlockSizeException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                }
                            }
                            // Receives the decrypted plaintext for encrypted calls, or the
                            // re-serialised JSON of data otherwise.
                            callbackSuccess(response, dataStr, callback);
                        } else if (finalResHeadBean.getErrCode().equals("9999")) {
                            callbackError(response, callback, null);
                        } else {
                            callbackError(response, callback, finalResHeadBean.getErrMsg());
                        }
                        // Status "0" with errCode "9999" on an encrypted call also schedules,
                        // after 500 ms, a TokenEvent(true) on the default EventBus and sets the
                        // isFinish preference to "finish". This runs on the Timer's own thread and
                        // comes after the onError above.
                        if (finalResHeadBean.getStatus().equals("0") && finalResHeadBean.getErrCode().equals("9999")) {
                            if (isEncrypt) {
                                // A new Timer, and so a new background thread, is created for each
                                // such response.
                                Timer timer = new Timer();// 定时器
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new TokenEvent(true));
                                        SharePrefrenceUtils.getInstance().setIsFinish("finish");
                                    }
                                }, 500);
                            }
                        }
                    }
                } else {
                    // Non-2xx HTTP status.
                    callbackError(response, callback, null);
                }
            }
        });
    }

    /**
     * 回调执行成功请求
     *
     * @param callback
     * @param obj
     */
    private void callbackSuccess(final Response response, final String obj, final BaseCallback callback) {
        // Logs the payload and then posts onSuccess to the main thread with the response and the
        // string result.
        LogUtils.e(obj);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response, obj);
            }
        });
    }

    /**
     * 回调执行错误请求
     *
     * @param callback
     * @param error_msg
     */
    private void callbackError(final Response response, final BaseCallback callback, final String error_msg) {
        // error_msg may be null, which happens on HTTP failure, a hex or decrypt failure, or code
        // "9999". Callers must handle a null message.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response, error_msg);
            }
        });
    }

    /**
     * 回调请求失败Failure
     *
     * @param callback
     * @param e
     */
    private void callbackFailure(final Request request, final BaseCallback callback, final Exception e) {
        // Used when no HTTP response exists, such as a connection error, a timeout or a cancelled
        // call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }

    /**
     * Encrypted GET: loginUserAccount and requestData go into the query string and not a body, and
     * no userLoginToken is sent. buildRequest gets null params, so its map stays empty and only
     * the URL carries data.
     */
    public void get(String url, String params, BaseCallback callback) {
        url = SharePrefrenceUtils.getInstance().getUrl() + url;
        HashMap<String, String> requestParam = new HashMap<>();
        requestParam.put("loginUserAccount", account);
        requestParam.put("requestData", params);
        url = getUrl(url, requestParam);
        // Logs the full URL, query values included.
        Log.e(TAG,"get加密----->"+url);
        Request request = buildRequest(url, null, HttpMethodType.GET, true);
        request(request, callback, true);
    }


    /**
     * Encrypted POST without a tag: params is sent as the requestData form field next to the
     * account and login token.
     */
    public void post(String url, String params, BaseCallback callback) {
        url = SharePrefrenceUtils.getInstance().getUrl() + url;
        LogUtils.e("post-----------url" + url);
        Request request = buildRequest(url, params, HttpMethodType.POST, true);
        request(request, callback, true);
    }

    /**
     * Tagged POST: any earlier call with the same tag is cancelled before this one is queued. The
     * image argument is "", which is not null, so the form still carries an empty picBase64 field.
     */
    public void post(String url, String params, BaseCallback callback, Object tag) {
        url = SharePrefrenceUtils.getInstance().getUrl() + url;
        LogUtils.e("post-----------url" + url);
        Request request = buildRequest(url, params, HttpMethodType.POST, true, "", tag);
        request(request, callback, true, tag);
    }

    /**
     * Same as the tagged post but with a picBase64 form field taken from img.
     */
    public void postAndImg(String url, String params, String img, BaseCallback callback, Object tag) {
        url = SharePrefrenceUtils.getInstance().getUrl() + url;
        LogUtils.e("post-----------url" + url);
        Request request = buildRequest(url, params, HttpMethodType.POST, true, img, tag);
        request(request, callback, true, tag);
    }


    /**
     * Scans queued calls, then running calls, and cancels each whose request tag equals tag. tag
     * must be non-null because equals is called on it. In OkHttp a cancelled queued or running
     * call reports through its callback's onFailure, so the superseded caller receives onFailure.
     */
    public void cancleAll(Object tag) {
        Dispatcher dispatcher = mClientInstance.dispatcher();
        // The dispatcher's monitor is held while both lists are scanned.
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {

                if (tag.equals(call.request().tag())) {


                    call.cancel();
                }
            }

            for (Call call : dispatcher.runningCalls()) {
                if (tag.equals(call.request().tag())) {

                    call.cancel();
                }

            }


        }

    }

    /**
     * 构造请求request
     *
     * @param action
     * @param params
     * @param type
     * @return
     */
    private Request buildRequest(String action, String params, HttpMethodType type, Boolean isEncrypt, String img, Object tag) {
        // Six-argument builder used by the tagged POST paths. It sets the request tag, which
        // cancleAll matches against.
        Request.Builder builder = new Request.Builder();
        Map<String, String> mParam = new HashMap<>();
        builder.tag(tag);
        builder.url(action);
        if (params != null) {
            // Encrypted bodies always carry the same four fields. Because buildRequestBody drops
            // only null values, a null account or token leaves that field out, while an empty img
            // still sends picBase64.
            if (isEncrypt) {
                mParam.put("loginUserAccount", account);
                mParam.put("requestData", params);
                mParam.put("userLoginToken", enterToken);
                mParam.put("picBase64", img);


            } else {
                // Unencrypted params must be JSON that Gson can map onto MapBean, and only account
                // and messageData are copied here. The four-argument builder also copies
                // devicename, imei and accountOnly.
                MapBean mb = new MapBean();
                MapBean mapBean = mGson.fromJson(params, mb.getClass());
                mParam.put("account", mapBean.getAccount());
                mParam.put("messageData", mapBean.getMessageData());

            }
        }
        // For any URL containing "getUSerInfo", the form fields are replaced by the top-level keys
        // of the params JSON itself.
        if (action.contains("getUSerInfo")) {
            mParam = new Gson().fromJson(params, Map.class);
        }
        // 只输出参数名，避免登录令牌写入日志
        LogUtils.e("Param------------>" + mParam.keySet());
        // GET builds no body, so mParam only feeds the log line for GET requests.
        if (type == HttpMethodType.GET) {
            builder.get();
        } else if (type == HttpMethodType.POST) {
            builder.post(buildRequestBody(mParam));
        }
        return builder.build();
    }

    /**
     * Tagged request path. It does the same envelope handling as the untagged request but shows no
     * connection-failed toast and no per-code error toasts.
     */
    public void request(final Request request, final BaseCallback callback, final Boolean isEncrypt, final Object tag) {
        // Cancelling runs before the new call is queued, so the new call, which carries the same
        // tag, is not among the calls cancelled.
        cancleAll(tag);
        LogUtils.e(request.toString());
        Call call = mClientInstance.newCall(request);
        callback.onRequestBefore();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                callbackFailure(request, callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (response.isSuccessful()) {
                    ResHeadBean resHeadBean = new ResHeadBean();
                    String res = response.body().string();
                    LogUtils.e("res---->" + res);
                    resHeadBean = mGson.fromJson(res, resHeadBean.getClass());
                    final Object data = resHeadBean.getData();
                    final ResHeadBean finalResHeadBean = resHeadBean;
                    final String errmsg = finalResHeadBean.getErrMsg();
                    if (errmsg != null && !"".equals(errmsg)) {
                        // All spaces are removed, not just the ends. For example, "a, dev, c, t"
                        // stores "dev" and "t".
                        String r = errmsg.replace(" ", "");
                        List<String> list = Arrays.asList(r.split(","));
                        if (list.size() > 3) {
                            String devicename = list.get(1);
                            String time = list.get(3);
                            SharePrefrenceUtils.getInstance().setDate(time);
                            SharePrefrenceUtils.getInstance().setDevicename(devicename);
                        }
                        // Unlike the untagged path, onError is posted whenever errMsg is non-empty
                        // and data is null, including the device-data case above.
                        if (data == null) {
                            callbackError(response, callback, errmsg);
                        }
                    }
                    if (data != null) {
                        // From here down the logic matches the untagged request: status "1" leads
                        // to an optional hex check and decryption and then onSuccess, code "9999"
                        // leads to onError with null, and anything else leads to onError with
                        // errMsg.
                        String status = finalResHeadBean.getStatus();
                        if (finalResHeadBean.getStatus().equals("1")) {
                            GsonBuilder gb = new GsonBuilder();
                            gb.disableHtmlEscaping();
                            Gson gson = gb.create();
                            String str = gson.toJson(data);
                            String dataStr = str.toString();
                            if (isEncrypt) {
                                dataStr = dataStr.replace("\"", "");
                                if (!RegexUtils.isHex(dataStr)) {
                                    ToastUtils.show(MyApplication.applicationContext, "dataErr:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                }
                                try {
                                    dataStr = AES.decrypt(dataStr, token);
                                } catch (NoSuchPaddingException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (NoSuchAlgorithmException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (InvalidAlgorithmParameterException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (InvalidKeyException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (BadPaddingException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                } catch (IllegalBlockSizeException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(MyApplication.applicationContext, "AESerr:" + e + "  data:" + dataStr);
                                    callbackError(response, callback, null);
                                    return;
                                }
                            }
                            callbackSuccess(response, dataStr, callback);
                        } else if (finalResHeadBean.getErrCode().equals("9999")) {
                            callbackError(response, callback, null);
                        } else {
                            callbackError(response, callback, finalResHeadBean.getErrMsg());
                        }
                        // Same delayed TokenEvent and isFinish update as the untagged path, for
                        // encrypted calls with status "0" and code "9999".
                        if (finalResHeadBean.getStatus().equals("0") && finalResHeadBean.getErrCode().equals("9999")) {
                            if (isEncrypt) {
                                Timer timer = new Timer();// 定时器
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        EventBus.getDefault().post(new TokenEvent(true));
                                        SharePrefrenceUtils.getInstance().setIsFinish("finish");
                                    }
                                }, 500);
                            }
                        }
                    }
                } else {
                    callbackError(response, callback, null);
                }
            }
        });
    }

    /**
     * Unencrypted GET: every entry in mParam becomes a URL-encoded query parameter, and the
     * reply's data is returned as JSON text without decryption.
     */
    public void get_unEncrypt(String url, HashMap<String, String> mParam, BaseCallback callback) {
        url = SharePrefrenceUtils.getInstance().getUrl() + url;
        url = getUrl(url, mParam);
        LogUtils.e("get-----------url" + url);
        Request request = buildRequest(url, null, HttpMethodType.GET, false);
        request(request, callback, false);
    }

    /**
     * A URL that already contains "http" is used as given, and any other is treated as a path
     * under the stored base URL. params must be MapBean-shaped JSON.
     */
    public void post_unEncrypt(String url, String params, BaseCallback callback) {
        if (!url.contains("http")) {
            url = SharePrefrenceUtils.getInstance().getUrl() + url;
        }
        LogUtils.e("post-----------url" + url);
        Request request = buildRequest(url, params, HttpMethodType.POST, false);
        request(request, callback, false);
    }
    /**
     * Sends the RequestParam's map as the form body unchanged, so no account or token fields are
     * added. Which buildRequestBody overload runs depends on getMap's declared type.
     */
    public void post_unEncrypt(String url, RequestParam param, BaseCallback callback) {
        if (!url.contains("http")) {
            url = SharePrefrenceUtils.getInstance().getUrl() + url;
        }
        LogUtils.e("post-----------url" + url);
        Request request = buildRequestUnEncrypt(url, param, HttpMethodType.POST);
        request(request, callback, false);
    }

    /**
     * Sends the picture as a base64Code form field next to the account, the stored companyId and
     * the given log id. FormBody.Builder.add rejects null values, so every one of these four must
     * be non-null.
     */
    public void post_upLoadPic(String url, String account, String _UUID, String base64Str, BaseCallback callback) {
        url = SharePrefrenceUtils.getInstance().getUrl() + url;
        LogUtils.e("post-----------url" + url);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        FormBody.Builder partForm = new FormBody.Builder();
        partForm.add("account", account);
        partForm.add("companyId", SharePrefrenceUtils.getInstance().getCompanyid());
        partForm.add("logId", _UUID);
        partForm.add("base64Code", base64Str);
        builder.post(partForm.build());
        Request request = builder.build();
        // The reply goes through uploadRequest, which skips envelope parsing.
        uploadRequest(request, callback, false);
    }

    /**
     * Raw request path: it passes the whole body text to onSuccess without parsing the envelope,
     * checking the hex or decrypting.
     */
    public void uploadRequest(final Request request, final BaseCallback callback, final Boolean isEncrypt) {
        LogUtils.e(request.toString());
        Call call = mClientInstance.newCall(request);
        callback.onRequestBefore();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                callbackFailure(request, callback, e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read before the status check so it is consumed and closed on both
                // paths.
                String res = response.body().string();
                if (!response.isSuccessful()) {
                    callbackError(response, callback, null);
                    return;
                }
                callbackSuccess(response, res, callback);
            }
        });
    }

    /**
     * The URL is used as given, without the base prefix, and a separate default OkHttpClient is
     * created for the call, so the 60 s timeouts of the shared client do not apply.
     */
    public void downLoad(String url, final String saveDir, final String fileName, final DownLoadCallBack callback) {
        Request request = new Request.Builder().url(url).build();
        OkHttpClient okHttpClient = new OkHttpClient();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadFailed(callback);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                InputStream is = null;
                // Reads in chunks of 15360 bytes.
                byte[] buf = new byte[1024 * 15];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    LogUtils.e(saveDir);
                    // If the folder cannot be created, the body is closed to free the connection
                    // and the call is reported as failed. Both the folder toast and the generic
                    // failure toast are shown.
                    if (!isFolderExists(saveDir)) {
                        ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.create_folder_failed));
                        response.body().close();
                        onDownloadFailed(callback);
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length. Progress is then never
                    // reported, but the file is still written in full.
                    final long total = response.body().contentLength();
                    File file = new File(saveDir, fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    int lastProgress = -1;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Float division scaled to a percentage and truncated. For example, 15360
                        // of 200000 bytes gives 7.68, which is reported as 7.
                        final int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        if (total > 0 && progress != lastProgress) {
                            lastProgress = progress;
                            onDownloading(callback, progress);
                        }
                    }
                    // Flushes the buffered bytes before success is reported, so the File passed to
                    // the callback holds the whole download.
                    fos.flush();
                    // 下载完成
                    onDownloadSuccess(callback, file);
                } catch (Exception e) {
                    // Any exception, including a write or read error partway through, ends as
                    // onDownloadFailed. What was already written is not removed.
                    onDownloadFailed(callback);
                } finally {
                    // The streams are closed in finally on every path, and close errors are
                    // ignored so a success or failure callback that was already posted stands.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * 检测文件夹是否存在，不存在则创建
     *
     * @param strFolder 文件夹路径
     * @return 是否存在或创建成功
     */
    boolean isFolderExists(String strFolder) {
        // mkdir creates only the last path segment, so the parent directory must already exist or
        // false is returned.
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * Posts progress to the main thread. pro is a 0 to 100 percentage.
     */
    private void onDownloading(final DownLoadCallBack callback, final int pro) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloading(pro);
            }
        });
    }

    private void onDownloadSuccess(final DownLoadCallBack callback, final File file) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadSuccess(file);
            }
        });
    }

    /**
     * Shows a generic request-failed toast on the main thread, then calls onDownloadFailed.
     */
    private void onDownloadFailed(final DownLoadCallBack callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), MyApplication.getInstances().getString(R.string.request_failed));
                callback.onDownloadFailed();
            }
        });
    }
    /**
     * Builds the body straight from RequestParam without adding credentials or a tag, and logs the
     * whole parameter object through toString.
     */
    private Request buildRequestUnEncrypt(String action, RequestParam param, HttpMethodType type) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> mParam = new HashMap<>();
        builder.url(action);
        LogUtils.e("Param------------>" + param.toString());
        if (type == HttpMethodType.GET) {
            builder.get();
        } else if (type == HttpMethodType.POST) {
            builder.post(buildRequestBody(param.getMap()));
        }
        return builder.build();
    }
    /**
     * Untagged builder: it does not set a tag, so cancleAll never matches these requests.
     * Encrypted bodies have three fields and no picBase64.
     */
    private Request buildRequest(String action, String params, HttpMethodType type, Boolean isEncrypt) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> mParam = new HashMap<>();
        builder.url(action);
        if (params != null) {
            // Same encrypted envelope as the tagged builder, minus the image field.
            if (isEncrypt) {
                mParam.put("loginUserAccount", account);
                mParam.put("requestData", params);
                mParam.put("userLoginToken", enterToken);
            } else {
                // Copies five MapBean fields. Any field that is missing from the JSON stays null
                // and is then left out of the form by buildRequestBody.
                MapBean mb = new MapBean();
                LogUtils.e("buildRequest:"+params);
                MapBean mapBean = mGson.fromJson(params, mb.getClass());
                mParam.put("account", mapBean.getAccount());
                mParam.put("devicename", mapBean.getDevicename());
                mParam.put("imei", mapBean.getImei());
                mParam.put("messageData", mapBean.getMessageData());
                mParam.put("accountOnly", mapBean.getAccountOnly());

            }
        }

        // As in the tagged builder, a URL containing "getUSerInfo" sends the top-level keys of the
        // params JSON in place of the fields built above.
        if (action.contains("getUSerInfo")) {
            mParam = new Gson().fromJson(params, Map.class);
        }


        // 只输出参数名，避免登录令牌写入日志
        LogUtils.e("Param------------>" + mParam.keySet());
        if (type == HttpMethodType.GET) {
            builder.get();
        } else if (type == HttpMethodType.POST) {
            builder.post(buildRequestBody(mParam));
        }
        return builder.build();
    }

    /**
     * Entries whose value is null are skipped rather than sent as empty fields, and FormBody
     * URL-encodes both names and values. A null or empty map gives an empty form body.
     */
    private RequestBody buildRequestBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entity : params.entrySet()) {
                if (entity.getValue() == null)
                    continue;
                builder.add(entity.getKey(), entity.getValue());
            }
        }
        return builder.build();
    }

    /**
     * Variant for Object values, which converts each value with String.valueOf. For example,
     * Integer 5 becomes "5".
     */
    private RequestBody buildRequestBody(HashMap<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entity : params.entrySet()) {
                if (entity.getValue() == null)
                    continue;
                builder.add(entity.getKey(), String.valueOf(entity.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * Appends the parameters as a query string: '?' before the first and '&' before the rest, so
     * url must not already contain a query. For {"a":"x y"} the result is url + "?a=x%20y". Values
     * are encoded with Uri.encode but keys are not, and HashMap gives no fixed parameter order.
     */
    private String getUrl(String url, HashMap<String, String> params) {
        if (params != null) {
            Iterator<String> it = params.keySet().iterator();
            StringBuffer sb = null;
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                if (sb == null) {
                    sb = new StringBuffer();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                // Uri.encode returns null for a null value, and StringBuffer then appends the text
                // "null".
                sb.append(Uri.encode(value));
            }
            // sb stays null for an empty map, so the URL is returned unchanged and gets no
            // trailing '?'.
            if (sb != null) {
                url += sb.toString();
            }
        }
        return url;
    }
}
